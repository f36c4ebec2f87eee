/*
 * Background writer that appends queued log lines to one file per day in each target directory and
 * removes expired files. save formats the line with the time and a padded tag, then enqueues the
 * directory and text under mLock and signals mCondition. run, on the single worker thread, waits
 * on that condition, polls one entry, creates the directory and appends to the file named for
 * today. init stores the application context, root and retention period and starts the thread,
 * which first deletes expired files under the root.
 */
package com.cyrolor.basic.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 日志写入服务
 */
class LogWriteService implements Runnable {
    @SuppressLint("StaticFieldLeak")
    private static LogWriteService sLogWriteService;

    private static final String TAG = "LogWriteService";

    private static final String FORMAT_LOG_FILE_NAME = "yyyy-MM-dd";
    private static final String FORMAT_LOG_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String LINE_BREAK = System.getProperty("line.separator");
    private static final String LOG_FILE_NAME_SUFFIX = ".log";
    private static final String LOG_FILE_NAME_SUFFIX_TXT = ".txt";

    /**
     * Each entry is a pair: index 0 is the target directory and index 1 is the fully formatted
     * line.
     */
    private final ConcurrentLinkedQueue<String[]> mLogQueue = new ConcurrentLinkedQueue<>();
    private Context mContext;
    private boolean mHasPermission;
    private Thread mLogThread;
    /**
     * 日志保留的时间，单位：天
     */
    private int mPeriod = 7;
    private String mRootDirectory;
    /**
     * Guards the empty check and await in run against the add and signal in save.
     */
    private final Lock mLock = new ReentrantLock();
    private final Condition mCondition = mLock.newCondition();

    private LogWriteService() {
    }

    private String createLog(String logTAG, String message) {
        if (logTAG == null) {
            logTAG = "";
        }

        String blank = "";
        // Pads the tag to 20 columns, counted on the raw tag length. Tag Net gets 17 spaces, a tag
        // of 20 or more characters gets none, and a null tag becomes "" with 20 spaces.
        int total = 20;
        int len = logTAG.length();
        for (int i = len; i < total; i++) {
            blank = blank.concat(" ");
        }
        String tags = logTAG;
        if (!TextUtils.isEmpty(tags)) {
            tags = "[".concat(tags).concat("]");
        }
        // Produces [time], four spaces, [Net], the padding, the message and the platform line
        // separator. An empty tag adds no brackets.
        return "[".concat(getLogTime()).concat("]    ").concat(tags).concat(blank).concat(message).concat(LINE_BREAK);
    }

    /**
     * 创建日志目录，目录已存在时直接返回true
     */
    private boolean createLogFileDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        boolean ret = true;
        File file = new File(path);
        // mkdirs also creates missing parents. An existing path counts as success without checking
        // that it is a directory.
        if (!file.exists()) {
            ret = file.mkdirs();
        }
        return ret;
    }

    private void deleteOvertimeLog(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }

        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        // A directory with no entries, including the root, is deleted itself. A directory emptied
        // by this pass is only removed on a later pass.
        if (files == null || files.length == 0) {
            LogUtil.d("delete empty directory : " + dir.getAbsolutePath());
            dir.delete();
            return;
        }

        for (File file : files) {
            if (!file.exists()) {
                continue;
            }

            // Recurses into subdirectories, so every category folder under the root is pruned.
            if (file.isDirectory()) {
                deleteOvertimeLog(file.getAbsolutePath());
            } else {
                if (isOvertimeLog(file)) {
                    boolean result = file.delete();
                    LogUtil.d("delete overtime log : " + file.getAbsolutePath() + "----" + result);
                }
            }
        }
    }

    public static synchronized LogWriteService getInstance() {
        if (sLogWriteService == null) {
            sLogWriteService = new LogWriteService();
        }

        return sLogWriteService;
    }

    /**
     * Gives the current day as yyyy-MM-dd plus .log, with English-locale digits. This is the same
     * pattern isOvertimeLog parses back.
     */
    private String getLogFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_LOG_FILE_NAME, Locale.ENGLISH);
        return dateFormat.format(System.currentTimeMillis()).concat(LOG_FILE_NAME_SUFFIX);
    }

    private String getLogTime() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_LOG_TIME, Locale.ENGLISH);
        return dateFormat.format(date);
    }

    private boolean isOvertime(Date fileDate, int period) {
        Calendar logCalendar = Calendar.getInstance();
        Calendar oldCalendar = (Calendar) logCalendar.clone();
        logCalendar.setTimeInMillis(fileDate.getTime());
        // The cutoff is now minus period days, at the current time of day. With period 7, a file
        // named for the day seven days ago parses to that day's midnight, which is before the
        // cutoff, so it counts as expired too.
        oldCalendar.add(Calendar.DAY_OF_MONTH, -period);

        return logCalendar.before(oldCalendar);
    }

    private boolean isOvertimeLog(File file) {
        if (file == null || !file.exists() || file.isDirectory()
                || TextUtils.isEmpty(file.getAbsolutePath())) {
            return false;
        }

        String fileName = file.getName();
        // Only .log and .txt files are considered; other files are never deleted here.
        if (!fileName.endsWith(LOG_FILE_NAME_SUFFIX) && !fileName.endsWith(LOG_FILE_NAME_SUFFIX_TXT)) {
            return false;
        }

        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_LOG_FILE_NAME, Locale.ENGLISH);
        Date fileDate = null;
        if (!TextUtils.isEmpty(fileName)) {
            try {
                // Strips both suffixes before parsing, so both kinds of file parse with the same
                // date pattern.
                fileName = fileName.replace(LOG_FILE_NAME_SUFFIX, "").replace(LOG_FILE_NAME_SUFFIX_TXT, "");
                fileDate = formatter.parse(fileName.trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 文件名无法解析出日期时，使用文件创建时间
        if (fileDate == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                BasicFileAttributes attrs = Files.readAttributes(Paths.get(file.getAbsolutePath()),
                        BasicFileAttributes.class);
                // FileTime.toString gives ISO-8601 text, and parse reads only the leading
                // yyyy-MM-dd and ignores the rest. This fallback runs only on API 26 and above.
                fileDate = formatter.parse(attrs.creationTime().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fileDate == null) {
            return false;
        }

        // Files whose date cannot be found are kept.
        return isOvertime(fileDate, mPeriod);
    }

    private void startThread() {
        if (mLogThread == null) {
            mLogThread = new Thread(this);
        }

        // Starts the thread only when it is not running, so repeated init or save calls share one
        // worker.
        if (!mLogThread.isAlive()) {
            mLogThread.start();
        }
    }

    private void writeLog2File(String filePath, String log) {
        // One file per day per directory, opened below in append mode, so entries from the same
        // day build up in order.
        File file = new File(filePath, getLogFileName());
        boolean result = file.exists();
        if (!result) {
            try {
                result = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!result) {
            LogUtil.d(TAG, "create log file failed!");
            return;
        }

        BufferedWriter bufferedWriter = null;

        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            bufferedWriter.write(log);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化日志存储对象参数
     */
    public void init(@NonNull Context context, String logRootDirectory) {
        // Keeps the current retention, which is 7 days unless setLogPeriod or the three-argument
        // init changed it.
        this.init(context, logRootDirectory, mPeriod);
    }

    @Override
    public void run() {
        // Cleanup runs once when the thread starts, before any queued entry is written.
        deleteOvertimeLog(mRootDirectory);
        while (true) {
            try {
                mLock.lock();

                 // Waits only while the queue is empty; entries added during a write are picked up
                 // on the next pass without waiting.
                 if (mLogQueue.isEmpty()){
                     mCondition.await();
                 }

                String[] info = mLogQueue.poll();
                // A null poll, as after a signal that finds the queue empty, only produces a debug
                // message.
                if (info == null || !createLogFileDir(info[0])) {
                    LogUtil.d(TAG, "createLogFileDir failed:" + Arrays.toString(info));
                } else {
                    // The file write runs while mLock is held, so a concurrent save blocks at lock
                    // until the write completes.
                    writeLog2File(info[0], info[1]);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag and ends the loop; the finally block still releases
                // the lock.
                Thread.currentThread().interrupt();
                break;
            } finally {
                mLock.unlock();
            }
        }
    }

    /**
     * 保存日志，使用根目录
     * @param logTag   日志标识
     * @param message  日志消息
     */
    synchronized void save(String logTag, String message) {
        // Targets mRootDirectory, as last set by init or setLogRootDirectory.
        save(mRootDirectory, logTag, message);
    }

    /**
     * 停止线程工作
     */
    void stop() {
        if (mLogThread != null && mLogThread.isAlive()) {
            mLock.lock();
            // Pending entries are discarded. Clearing the reference makes the next startThread
            // create and start a new Thread.
            mLogQueue.clear();
            mCondition.signal();
            mLock.unlock();
            // The interrupt ends the worker's wait, and with it the run loop.
            mLogThread.interrupt();
            mLogThread = null;
        }
    }

    /**
     * 初始化日志存储对象参数
     *
     * @param logPeriod 日志保留天数
     */
    public void init(@NonNull Context context, String logRootDirectory, int logPeriod) {
        // Stores the application context rather than the one passed in, so a passed Activity is
        // not held.
        mContext = context.getApplicationContext();
        mRootDirectory = logRootDirectory;
        mPeriod = logPeriod;
        startThread();
    }


    /**
     * 保存日志
     * @param logDirectory      存储文件路径
     * @param logTag            日志标识
     * @param message           日志消息
     */
    synchronized void save(String logDirectory, String logTag, String message) {
        // A null context means init has not run, and the entry is dropped without notice.
        if (mContext == null) {
            return;
        }

        if (TextUtils.isEmpty(logDirectory) || TextUtils.isEmpty(message)) return;

        // Starts a worker if none is running before enqueuing, so an entry added after stop still
        // has a consumer.
        startThread();
        String log = createLog(logTag, message);
        String[] logs = new String[]{logDirectory, log};
        // Condition.signal requires holding mLock. Locking around add and signal also keeps the
        // worker from missing the wakeup between its empty check and await.
        mLock.lock();
        mLogQueue.add(logs);
        mCondition.signal();
        mLock.unlock();

    }

    /**
     * Read by isOvertimeLog during cleanup, which runs only when the thread starts, so a change
     * applies from the next start.
     */
    public void setLogPeriod(int logPeriod) {
        this.mPeriod = logPeriod;
    }

    /**
     * Affects later two-argument save calls; cleanup that has already run used the old root.
     */
    public void setLogRootDirectory(String logRootDirectory) {
        mRootDirectory = logRootDirectory;
    }
}
