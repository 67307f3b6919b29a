/* Stand-in (not the real library) for com.jph.takephoto.app.TakePhoto, which no registry serves. */
package com.jph.takephoto.app;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

public interface TakePhoto {
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickMultipleWithCrop(int limit, CropOptions options);
}
