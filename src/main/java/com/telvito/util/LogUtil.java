/*
 * Formats an object into text and writes it to Logcat at a chosen level, or to standard error or
 * standard output, with the file, method and line of the caller in front. Settings from tag() live
 * in static fields that every call shares. The caller's location is also stored in static fields,
 * so createLogcat is synchronized to keep the capture and the printing of one message together.
 * Maps, collections and arrays are first flattened to comma-separated text. Long text is then cut
 * into pieces of singleLineCount characters, and each piece is printed with the same location
 * prefix.
 */
package com.telvito.util;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public class LogUtil {
    /**
     * Logcat tag; the err and out levels also put it in front of each printed line.
     */
    private static String tag;
    /**
     * When false, every level method prints nothing; it starts false, so tag must be called before
     * any output appears.
     */
    private static boolean isShow;
    /**
     * Chunk width for the splitting loop, and it must be positive: with zero, each pass takes an
     * empty substring and never advances.
     */
    private static int singleLineCount = 2000;
    /**
     * Caller location, overwritten by getMethodNames on each call and read while formatting, so it
     * only holds for the message being printed inside the synchronized createLogcat.
     */
    private static int lineNumber;
    private static String className;
    private static String methodName;


    public static void tag(String tag, boolean isShow) {
        LogUtil.tag = tag;
        LogUtil.isShow = isShow;
    }

    public static void tag(String tag, int singleLineCount, boolean isShow) {
        LogUtil.tag = tag;
        LogUtil.isShow = isShow;
        // Changes the chunk width for all later calls, from every thread.
        LogUtil.singleLineCount = singleLineCount;
    }

    public static boolean isShow() {
        return isShow;
    }

    public static void e(Object msg) {
        createLogcat("e", msg);
    }


    public static void w(Object msg) {
        createLogcat("w", msg);
    }


    public static void i(Object msg) {
        createLogcat("i", msg);
    }


    public static void d(Object msg) {
        createLogcat("d", msg);
    }


    public static void v(Object msg) {
        createLogcat("v", msg);
    }

    public static void err(Object msg) {
        createLogcat("err", msg);
    }

    public static void out(Object msg) {
        createLogcat("out", msg);
    }


    private static synchronized void createLogcat(String logLv, Object msg) {
        // The location is captured on every call, even when isShow is false.
        getMethodNames();
        if (!isShow) return;
        // Input that BaseUtil.isEmpty treats as empty is printed as the text null.
        if (BaseUtil.isEmpty(msg)) msg = "null";
        // 默认直接调用String.valueOf(msg)
        String log = String.valueOf(msg);
        // 若格式化为Map
        if (msg instanceof Map) {
            StringBuilder sbLog = new StringBuilder();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) msg).entrySet()) {
                sbLog.append(entry.getKey());
                sbLog.append(":");
                // An ArrayList value is expanded element by element instead of being converted as
                // a whole. Math.max keeps an empty list from passing -1 to subSequence, so that
                // key gets nothing after the colon. For example, key a with list [x, y] becomes a:
                // followed by the GsonUtil.toJson text of x and y, joined with commas.
                if (entry.getValue() instanceof ArrayList) {
                    ArrayList<?> value = (ArrayList<?>) entry.getValue();
                    StringBuilder valueSb = new StringBuilder();
                    for (Object obj : value) {
                        valueSb.append(GsonUtil.toJson(obj));
                        valueSb.append(",");
                    }
                    int valueEnd = valueSb.lastIndexOf(",");
                    sbLog.append(valueSb.subSequence(0, Math.max(valueEnd, 0)));
                    sbLog.append(",");
                } else {
                    sbLog.append(GsonUtil.toJson(entry.getValue()));
                    sbLog.append(",");
                }
            }
            // Drops the comma left after the last entry.
            log = sbLog.substring(0, sbLog.lastIndexOf(","));
        }

        // 若格式化为集合
        if (msg instanceof Collection) {
            StringBuilder sbLog = new StringBuilder();
            for (Object obj : (Collection<?>) msg) {
                sbLog.append(GsonUtil.toJson(obj));
                sbLog.append(",");
            }
            log = sbLog.substring(0, sbLog.lastIndexOf(","));
        }

        // 若格式化为数组
        if (msg.getClass().isArray()) {
            int length = Array.getLength(msg);
            StringBuilder sbLog = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sbLog.append(Array.get(msg, i));
                sbLog.append(",");
            }
            log = sbLog.substring(0, sbLog.lastIndexOf(","));
        }

        /*按singleLineCount分段打印,最多100段*/
        int logLength = log.length();
        // Example with singleLineCount 2000 and 4500 characters: pieces [0,2000) and [2000,4000)
        // print in the first branch, then the else branch prints [4000,4500) and stops, three
        // lines in all. The loop ends after 100 full pieces, so text beyond 100 times
        // singleLineCount is not printed.
        for (int i = 0, start = 0, end = singleLineCount; i < 100; i++) {
            if (logLength > end) {
                String logSub = String.format(Locale.getDefault(), "%s > %s(%d) >> %s", className, methodName, lineNumber, log.substring(start, end));
                switch (logLv) {
                    case "e":
                        Log.e(tag, logSub);
                        break;
                    case "w":
                        Log.w(tag, logSub);
                        break;
                    case "i":
                        Log.i(tag, logSub);
                        break;
                    case "d":
                        Log.d(tag, logSub);
                        break;
                    case "v":
                        Log.v(tag, logSub);
                        break;
                    case "err":
                        // The err and out levels skip Logcat and add the tag themselves, because
                        // System.err and System.out take no tag argument.
                        String err = String.format("%s >>> %s", tag, logSub);
                        System.err.println(err);
                        break;
                    case "out":
                        String out = String.format("%s >>> %s", tag, logSub);
                        System.out.println(out);
                        break;
                }
                start = end;
                end = end + singleLineCount;
            } else {
                // Reached when the rest fits, including a length exactly equal to end, so the last
                // piece is empty only if the whole text is empty.
                String logSub = String.format(Locale.getDefault(), "%s > %s(%d) >> %s", className, methodName, lineNumber, log.substring(start, logLength));
                switch (logLv) {
                    case "e":
                        Log.e(tag, logSub);
                        break;
                    case "w":
                        Log.w(tag, logSub);
                        break;
                    case "i":
                        Log.i(tag, logSub);
                        break;
                    case "d":
                        Log.d(tag, logSub);
                        break;
                    case "v":
                        Log.v(tag, logSub);
                        break;
                    case "err":
                        String err = String.format("%s >>> %s", tag, logSub);
                        System.err.println(err);
                        break;
                    case "out":
                        String out = String.format("%s >>> %s", tag, logSub);
                        System.out.println(out);
                        break;
                }
                break;
            }
        }
    }

    private static void getMethodNames() {
        StackTraceElement[] sElements = Thread.currentThread().getStackTrace();
        // Index 5 relies on the fixed call depth from the caller, through a level method and
        // createLogcat, into this method; adding or removing a wrapper layer shifts which frame is
        // read. getFileName gives the source file name, not the class name.
        className = sElements[5].getFileName();
        methodName = sElements[5].getMethodName();
        lineNumber = sElements[5].getLineNumber();
    }
}
