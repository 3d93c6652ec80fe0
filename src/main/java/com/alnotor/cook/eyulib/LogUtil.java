/*
 * Wraps android.util.Log so each message is tagged with the caller's source file name and prefixed
 * with the caller's method and line. Each public method first calls init, which fills three shared
 * static fields from the current stack trace; createLog then builds the text from those fields.
 */
package com.alnotor.cook.eyulib;

import android.util.Log;

public class LogUtil {

    private static String sMethodName;

    private static int sLineNumber;

    private static String sClassName;

    /**
     * Index 2 is the caller of v, d, i, w or e, because 0 is init and 1 is the log method. Calling
     * init from any other depth would pick the wrong frame.
     */
    private static void init(){
        StackTraceElement[] elements = (new Exception()).getStackTrace();
        sClassName = elements[2].getFileName();
        sMethodName = elements[2].getMethodName();
        sLineNumber = elements[2].getLineNumber();
    }

    private static String createLog(String log){
        return sMethodName + "(" + sClassName + ":" +sLineNumber + ")" + log;
    }

    public static void v(String msg){
        init();
        Log.v(sClassName, createLog(msg));
    }

    public static void d(String msg){
        init();
        Log.d(sClassName, createLog(msg));
    }

    public static void i(String msg){
        init();
        Log.i(sClassName, createLog(msg));
    }

    public static void w(String msg){
        init();
        Log.w(sClassName, createLog(msg));
    }

    public static void e(String msg){
        init();
        Log.e(sClassName, createLog(msg));
    }



}
