/*
 * Builds thumbnail URLs by appending image-processing query strings, but only to URLs that contain
 * one fixed host string; other URLs come back unchanged. thumbnailUrl picks a mode from the
 * requested size and passes it to appendImageParams.
 */
package com.garbera.polymer.util.image;

import com.garbera.polymer.util.FormatUtils;

public class ImageUrlBuilder {

    public static String thumbnailUrl(String sourceUrl, int maxWidth,
                                      int maxHeight, int compression) {
        // Returns the input as is when FormatUtils.isEmpty reports the URL empty or when both
        // sizes are 0.
        if (FormatUtils.isEmpty(sourceUrl) || (maxHeight == 0 && maxWidth == 0)) {
            return sourceUrl;
        }

        // Both sizes positive selects mode 1; any other mix selects mode 2, e.g. width 200 and
        // height 0 append "?imageMogr2/strip/thumbnail/200x".
        if (maxHeight > 0 && maxWidth > 0) {
            return appendImageParams(sourceUrl, maxWidth, maxHeight, 1,
                    compression);
        }

        return appendImageParams(sourceUrl, maxWidth, maxHeight, 2,
                compression);
    }

    /**
     * 根据参数获得七牛缩略图片地址
     *
     * @param baseUrl     原图片地址
     * @param width       目标宽度
     * @param height      目标高度
     * @param mode        生成模式 1.宽高固定 2：等比缩放
     * @param compression 保存质量，0：质量75 其他：质量50
     * @return 缩略图地址
     */
    public static String appendImageParams(String baseUrl, int width,
                                           int height, int mode, int compression) {

        // Quality is used only in mode 1: 300x200 with compression 0 appends
        // "?imageView2/1/w/300/h/200/q/75".
        String quality = compression == 0 ? "75" : "50";

        if (baseUrl.indexOf("img7.imagehost.example") >= 0) {
            if (mode == 1) {
                baseUrl += "?imageView2/1/w/" + width + "/h/" + height + "/q/"
                        + quality;
            } else if (mode == 2) {
                // Mode 2 with both sides non-zero matches neither branch and leaves the URL
                // unchanged.
                if (height == 0) {
                    // resize width, keep height's ratio
                    baseUrl += "?imageMogr2/strip/thumbnail/" + width + "x";
                } else if (width == 0) {
                    // resize height, keep width's ratio
                    baseUrl += "?imageMogr2/strip/thumbnail/x" + height;
                }
            }
        }

        return baseUrl;
    }
}
