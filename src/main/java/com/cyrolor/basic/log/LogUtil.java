/*
 * Static front end for logcat output and for logs saved to files. The two-argument d, e, i and v
 * print only when both tag and message are non-empty and BasicConfig.DEBUG is set. The
 * one-argument forms take the caller's frame from a fresh stack trace, use its file name as the
 * tag, and prefix the message with file, line and method, pretty-printing any JSON. The Save
 * variants also pass the text to saveLog, which queues it in LogWriteService under a directory
 * from FilePathManager. init must run first, because LogWriteService drops entries while it has no
 * context.
 */
package com.cyrolor.basic.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntRange;

import com.cyrolor.basic.BasicConfig;
import com.cyrolor.basic.utils.GsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志打印与保存工具类
 */
public class LogUtil {
    /**
     * className, methodName and lineNumber are shared static state: getMethodNames fills them and
     * createLog reads them. The two must run back to back on the same thread for the prefix to
     * match the call.
     */
    private static String className;//类名
    private static String methodName;//方法名
    private static int lineNumber;//行数
    /**
     * Starts the writer thread with a retention of keepPeriod days and points FilePathManager at
     * the same root, so getLogPath resolves under logDirectory.
     */
    public static void init(Context context, String logDirectory, @IntRange(from = 1) int keepPeriod) {
        LogWriteService.getInstance().init(context, logDirectory, keepPeriod);
        FilePathManager.getInstance().init(logDirectory);
    }

    public static void init(Context context, String logDirectory) {
        LogWriteService.getInstance().init(context, logDirectory);
        FilePathManager.getInstance().init(logDirectory);
    }

    public static void stopLogService() {
        LogWriteService.getInstance().stop();
    }


    /**
     * 获取文件名、方法名、所在行数
     */
    public static void getMethodNames(StackTraceElement[] sElements) {
        // The caller is the first frame outside LogUtil, however many LogUtil methods led here.
        int i = 1;
        while (i < sElements.length - 1 && LogUtil.class.getName().equals(sElements[i].getClassName())) i++;
        className = sElements[i].getFileName();
        methodName = sElements[i].getMethodName();
        lineNumber = sElements[i].getLineNumber();
    }

    public static String createLog(String log) {
        return
                "[(" + className + ":" + lineNumber + ")#" + methodName + "]" + printIfJson(log);
    }

    public static void d(String tag, String message) {
        if (isLogEmpty(tag, message)) return;
        if (BasicConfig.DEBUG) {
            Log.d(tag, message);
        }
    }


    public static void e(String tag, String message) {
        if (isLogEmpty(tag, message)) return;

        if (BasicConfig.DEBUG) {
            Log.e(tag, message);
        }
    }


    public static void i(String tag, String message) {
        if (isLogEmpty(tag, message)) return;

        if (BasicConfig.DEBUG) {
            Log.i(tag, message);
        }
    }

    /**
     * 以调用者的文件名作为标签打印调试日志
     */
    public static void d(String message) {
        if (isLogEmpty(message)) return;

        getMethodNames(new Throwable().getStackTrace());
        if (BasicConfig.DEBUG) {
            Log.d(className, createLog(message));
        }
    }

    /**
     * 以调用者的文件名作为标签打印错误日志
     */
    public static void e(String message) {
        if (isLogEmpty(message)) return;

        getMethodNames(new Throwable().getStackTrace());
        if (BasicConfig.DEBUG) {
            Log.e(className, createLog(message));
        }
    }

    /**
     * 以调用者的文件名作为标签打印信息日志
     */
    public static void i(String message) {
        if (isLogEmpty(message)) return;

        getMethodNames(new Throwable().getStackTrace());
        if (BasicConfig.DEBUG) {
            Log.i(className, createLog(message));
        }
    }

    /**
     * Returns true when no argument is given or when any argument is null or empty, so
     * isLogEmpty("T", "") is true and the log is skipped.
     */
    private static boolean isLogEmpty(String... messages) {
        boolean ret = true;
        if (messages != null && messages.length > 0) {
            ret = false;
            for (String msg : messages) {
                if (TextUtils.isEmpty(msg)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * 日志使用，支持打印Json数据
     */
    private static String printIfJson(String string) {
        StringBuilder appendInfo = new StringBuilder();
        try {
            int start = 0;
            // The first { wins over any [, even a [ that appears earlier. A start of -1 means no
            // JSON marker was found.
            if (string.contains("{")) {
                start = string.indexOf("{");
            } else if (string.contains("[")) {
                start = string.indexOf("[");
            } else {
                start = -1;
            }

            // Text before the marker is kept as it is; for example, "resp: {\"a\":1}" keeps "resp:
            // " and parses the rest.
            if (start != -1) {
                appendInfo.append(string.substring(0, start));
                string = string.substring(start);
            }

            if (string.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(string);
                // Re-serialises with four-space indentation. A parse failure lands in the empty
                // catch and leaves prefix plus remainder, which is the original text.
                string = jsonObject.toString(4);
            } else if (string.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(string);
                string = jsonArray.toString(4);
            }
        } catch (Exception ignore) {
        }

        return appendInfo.append(string).toString();
    }

    public static void v(String tag, String message) {
        if (isLogEmpty(tag, message)) return;

        if (BasicConfig.DEBUG) {
            Log.v(tag, message);
        }
    }

    /**
     * 打印调试日志并保存，只输出message
     */
    public static void dSave(String message) {
        dSave(null, message);
    }

    /**
     * 打印调试日志并保存,若tag为空，仅打印并保存message
     */
    public static void dSave(String tag, String message) {
        // With an empty tag, the caller-frame form is used for both the printed line and the saved
        // file. Otherwise the tag and message pass through unchanged.
        if (TextUtils.isEmpty(tag))
            printAndSave(FilePathManager.getInstance().getLogPath(), message);
        else
            printAndSave(FilePathManager.getInstance().getLogPath(), tag, message);
    }

    /**
     * 打印错误日志并保存
     */
    public static void eSave(String message) {
        eSave(null, message);
    }

    /**
     * 打印错误日志并保存，tag为空时使用调用者的文件名
     */
    public static void eSave(String tag, String message) {
        if (isLogEmpty(message)) return;

        String classTag = tag;
        String logMsg = message;
        if (TextUtils.isEmpty(tag)) {
            getMethodNames(new Throwable().getStackTrace());
            classTag = className;
            logMsg = createLog(message);
        }

        if (BasicConfig.DEBUG) {
            e(classTag, logMsg);
        }

        // Saving does not depend on BasicConfig.DEBUG; only the logcat output is gated.
        saveLog(FilePathManager.getInstance().getLogPath(), classTag, logMsg);
    }

    /**
     * 打印信息日志并保存
     */
    public static void iSave(String message) {
        iSave(null, message);
    }

    /**
     * 打印信息日志并保存，tag为空时使用调用者的文件名
     */
    public static void iSave(String tag, String message) {
        if (isLogEmpty(message)) return;

        String logTag = tag;
        String logMessage = message;
        if (TextUtils.isEmpty(tag)) {
            getMethodNames(new Throwable().getStackTrace());
            logTag = className;
            logMessage = createLog(message);
        }

        if (BasicConfig.DEBUG) {
            i(logTag, logMessage);
        }

        saveLog(FilePathManager.getInstance().getLogPath(), logTag, logMessage);
    }

    /**
     * 打印报文信息并保存只打印
     */
    public static void printAndSave(String logPath, String message) {
        if (isLogEmpty(message)) return;
        d(message);
        saveLog(logPath, className, createLog(message));
    }

    /**
     * 打印报文信息并保存
     */
    public static void printAndSave(String logPath, String logTag, String message) {
        if (isLogEmpty(logTag, message)) return;

        d(logTag, message);
        saveLog(logPath, logTag, message);
    }

    /**
     * Null objects are ignored. Others are serialised with GsonUtil and printed under tag only
     * when BasicConfig.DEBUG is set, without being saved.
     */
    public static void printObject(String tag, Object o) {
        if (o == null) {
            return;
        }

        d(tag, GsonUtil.toJson(o));
    }

    /**
     * @param filePath 文件保存路径
     * @param logTag   打印Log标签
     * @param message  打印的消息
     */
    public static void saveLog(String filePath, String logTag, String message) {
        // A null logTag is allowed; LogWriteService then writes the line without a bracketed tag.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(message)) return;

        LogWriteService.getInstance().save(filePath, logTag, message);
    }
}
