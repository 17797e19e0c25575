/*
 * Holds one public array of nineteen consecutive integer attribute resource ids, which callers
 * read by position.
 */
package app.resources;

public final class AttrIds {
    // Attribute resource ids of a styleable.
    public static final int[] ids = new int[]{2130969576, 2130969577, 2130969578, 2130969579, 2130969580,
            2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588,
            2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594};
}
