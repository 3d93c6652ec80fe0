package com.alnotor.cook.eyulib;

public class LogUtil {

    private static String sMethodName;

    private static int sLineNumber;

    private static String sClassName;

    /**
     * Frame 0 is init and frame 1 is the LogUtil method calling it, so frame 2 is the outside
     * caller. An extra wrapper layer would shift this index.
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

    // Logging output is disabled; these methods do nothing.
    public static void v(String msg){
    }

    public static void d(String msg){
    }

    public static void i(String msg){
    }

    public static void w(String msg){
    }

    public static void e(String msg){
    }



}
