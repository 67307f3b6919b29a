package com.garbenia.retrofitrxcache;

/**
 * The result type of a cached call; CampService names only its type parameter.
 */
public class RxCacheResult<T> {
}
