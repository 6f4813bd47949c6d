/*
 * Declares an empty class with no fields, methods or data.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

public class WatchIncrement {
}
