/*
 * Stand-in for the SVGAPlayer animation renderer (com.opensource.svgaplayer 2.6.x, not served by
 * any registry): the decoded animation. Opaque here: nothing is decoded or rendered.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
