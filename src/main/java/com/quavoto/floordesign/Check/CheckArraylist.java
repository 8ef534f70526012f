/*
 * Holds process-wide shared state in static fields: a list of ModelFileRead and three int
 * counters. Callers read and write them only through the static getters and setters, so every
 * caller in the same process sees the same values.
 */
package com.quavoto.floordesign.Check;

import com.quavoto.floordesign.Model.ModelFileRead;

import java.util.ArrayList;

public class CheckArraylist {

    static ArrayList<ModelFileRead> fileReads = new ArrayList<>();

    static int adshow;
    static int cachecheck;

    static int promotioncheck = 0;

    public static ArrayList<ModelFileRead> getFileReads() {
        return fileReads;
    }

    public static int getAdshow() {
        return adshow;
    }

    /**
     * Takes no argument and never assigns a value: each call adds one to adshow, which starts at
     * zero as an uninitialised static int.
     */
    public static void setAdshow() {
        CheckArraylist.adshow++;
    }

    public static int getCachecheck() {
        return cachecheck;
    }

    public static void setCachecheck(int cachecheck) {
        CheckArraylist.cachecheck = cachecheck;
    }

    public static int getPromotioncheck() {
        return promotioncheck;
    }

    public static void setPromotioncheck(int promotioncheck) {
        CheckArraylist.promotioncheck = promotioncheck;
    }

    /**
     * Replaces the shared reference, and getFileReads hands back that same list, so changes a
     * caller makes to it are seen by every other caller.
     */
    public static void setFileReads(ArrayList<ModelFileRead> fileReads) {
        CheckArraylist.fileReads = fileReads;
    }
}
