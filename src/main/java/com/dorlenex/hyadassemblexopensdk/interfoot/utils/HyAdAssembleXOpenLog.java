/*
 * Gates android.util.Log calls behind one static level. A higher number lets more through: 4
 * allows everything, 1 only Notice. Any level below 1 silences all four methods.
 */
package com.dorlenex.hyadassemblexopensdk.interfoot.utils;

public class HyAdAssembleXOpenLog {


    public static final int DebugLevel = 4;
    public static final int WarningLevel = 3;
    public static final int FatalLevel = 2;
    public static final int NoticeLevel = 1;
    private static int mMaxLogLevel = DebugLevel;

    public static void setMaxLogLevel(int maxLogLevel) {
        mMaxLogLevel = maxLogLevel;
    }


    /**
     * Prints only when the level is at DebugLevel or above, which the default meets.
     */
    public static void Debug(String tag, String e){
        if (mMaxLogLevel >= DebugLevel) {
            android.util.Log.d(tag, e);
        }
    }

    public static void Notice(String tag, String e) {
        if(mMaxLogLevel >= NoticeLevel) {
            android.util.Log.i(tag, e);
        }
    }

    public static void Warn(String tag, String e) {
        if (mMaxLogLevel >= WarningLevel) {
            android.util.Log.w(tag, e);
        }
    }

    public static void Fatal(String tag, String e) {
        if (mMaxLogLevel >= FatalLevel) {
            android.util.Log.e(tag, e);
        }
    }
}
