/*
 * Makes repeatable pseudo-random yes/no choices for features at grid cells: hash mixes x, y, seed
 * and feature each with mix64, folds them with multiplier 31 and mixes again; probabilityHash
 * scales that to [0, 1] and compares it with a probability. roomHash packs two ints into one long
 * key.
 */
package io.github.syrafen.klowenia_tales.util;

public class Hash {
    public static final int DOOR_RIGHT = 0;
    public static final int DOOR_UP = 1;
    public static final int LOCK_GOLD = 2;
    public static final int KEY_DRAWER = 3;
    public static final int COLORED_KEY = 4;

    public static final float DOOR_PROBABILITY = .5f;
    public static final float GOLD_LOCK_PROBABILITY = .3f;
    public static final float COLORED_KEY_PROBABILITY = .1f;

    // MurmurHash3 64-bit finalizer
    public static long mix64(long z) {
        z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
        z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return z ^ (z >>> 33);
    }

    public static long hash(int x, int y, int seed, int feature) {
        long h = mix64(x);
        h = h * 31 + mix64(y);
        h = h * 31 + mix64(seed);
        h = h * 31 + mix64(feature);
        return mix64(h);
    }

    public static boolean probabilityHash(int x, int y, int seed, int feature, double probability) {
        // the doors next to the starting room always exist
        if (feature == DOOR_RIGHT && y == 0 && (x == -1 || x == 0))
            return true;
        if(feature == DOOR_UP && x == 0 && (y == -1 || y == 0))
            return true;
        if(probability <= 0)
            return false;
        if(probability >= 1)
            return true;
        long hash = hash(x, y, seed, feature);
        // The unsigned shift leaves a value in [0, Long.MAX_VALUE], so random lies in [0, 1].
        double random = (hash >>> 1) / (double) Long.MAX_VALUE;
        return random < probability;
    }

    public static long roomHash(int x, int y) {
        // Masking x stops its sign bits from overwriting y, which fills the upper 32 bits.
        return ((long) x & 0xFFFFFFFFL) | ((long) y << 32);
    }
}
