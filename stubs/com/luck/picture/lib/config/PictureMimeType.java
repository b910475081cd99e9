package com.luck.picture.lib.config;

/**
 * Part of the PictureSelector stand-in: media kinds as numbers, 1 image, 2 video, 3 audio.
 */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    /**
     * The kind of a MIME type such as "image/png"; 0 for null or any other type.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) {
            return 0;
        }
        return pictureType.startsWith("image") ? 1 : pictureType.startsWith("video") ? 2 : pictureType.startsWith("audio") ? 3 : 0;
    }
}
