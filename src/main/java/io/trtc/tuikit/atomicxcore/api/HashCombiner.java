/*
 * Returns (hash + result) times the third argument, since Integer.hashCode(int) is the value
 * itself; e.g. (3 + 4) * 31 = 217, with int overflow wrapping.
 */
package io.trtc.tuikit.atomicxcore.api;

public abstract class HashCombiner {

    public static int combineHash(int hash, int result, int nextElVisitatorId) {
        return (Integer.hashCode(hash) + result) * nextElVisitatorId;
    }
}
