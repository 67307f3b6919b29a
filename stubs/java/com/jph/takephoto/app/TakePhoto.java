/* Stand-in (not the real library) for com.jph.takephoto.app.TakePhoto, which no registry serves. */
package com.jph.takephoto.app;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

public interface TakePhoto {
    /** Compress picked images to config; the stand-in compresses at once and shows no dialog. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** Opens the system image picker; the stand-in takes the one image it returns. */
    void onPickMultipleWithCrop(int limit, CropOptions options);
}
