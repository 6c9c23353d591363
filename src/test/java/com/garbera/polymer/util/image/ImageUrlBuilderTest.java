/*
 * Checks that ImageUrlBuilder.thumbnailUrl adds a size query only to URLs on the image host, with
 * the last argument choosing between two query forms.
 */
package com.garbera.polymer.util.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageUrlBuilderTest {

    private static final String COVER = "http://img7.imagehost.example/cover/1001.jpg";

    @Test
    public void thumbnailsOfTheImageHostGetSizeAndQuality() {
        // Mode 0 adds width, height and quality. Mode 1 with a height of 0 adds a width-only
        // query. A size of 0×0 or a URL on another host comes back unchanged.
        assertEquals(COVER + "?imageView2/1/w/48/h/48/q/75", ImageUrlBuilder.thumbnailUrl(COVER, 48, 48, 0));
        assertEquals(COVER + "?imageMogr2/strip/thumbnail/200x", ImageUrlBuilder.thumbnailUrl(COVER, 200, 0, 1));
        assertEquals(COVER, ImageUrlBuilder.thumbnailUrl(COVER, 0, 0, 0));
        assertEquals("http://other.example/a.jpg", ImageUrlBuilder.thumbnailUrl("http://other.example/a.jpg", 48, 48, 0));
    }
}
