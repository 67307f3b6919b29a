/*
 * Parameterless callback fired when a post reply event occurs.
 */
package com.ralvefen.newcamp.event;

/**
 * 帖子回复事件
 */

public interface OnItemReplyListener {

     void onItemReply();

}
