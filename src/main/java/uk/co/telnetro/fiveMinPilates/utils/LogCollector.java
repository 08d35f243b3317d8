/*
 * Gathers diagnostic logs into two files per day under files/Logs: an internal log and a logcat
 * dump. initialize must run before writeInternal or collect, since the file fields stay null until
 * then. writeInternal buffers timestamped lines in memory, mirrors them to Crashlytics, and
 * flushes to the internal file past a size limit. collect, on the io scheduler, flushes the
 * buffer, dumps and clears logcat into the session file, and returns content Uris for both files.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogCollector {

	private static final SimpleDateFormat logCatDate = new SimpleDateFormat("MM-dd hh:mm:ss.SSS", Locale.ENGLISH);
	private static final String LOG_FILE_DIR = "/Logs/";
	private static final String SESSION_LOG_FILE = "adb_log_%s.log";
	private static final String INTERNAL_LOG_FILE = "internal_log_%s.log";
	private static final String LOG_TIME_FORMAT = "MM-dd hh:mm:ss.SSS";
    /**
     * Buffer length in characters above which writeInternal flushes to disk.
     */
    private static final int MAX_BUFFER_SIZE = 8192;

    private final StringBuilder internalLog = new StringBuilder();

	private File logDir;
	private File sessionFile;
	private File internalFile;
	private final List<File> logFiles = new ArrayList<>();

	/**
	 * The nested holder class is loaded on first getInstance call, which creates the single
	 * instance lazily without explicit locking.
	 */
	private static class Holder {
		private static final LogCollector INSTANCE = new LogCollector();
	}

	public static LogCollector getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Builds today's file names such as adb_log_<MM-dd-yyyy>.log, registers both files for
	 * collect, then creates them and prunes older files.
	 */
	public void initialize(Context context) {
		logDir = new File(context.getFilesDir().getAbsolutePath() + LOG_FILE_DIR);
		sessionFile = new File(logDir,
				String.format(Locale.getDefault(), SESSION_LOG_FILE, getDatePath()));
		internalFile = new File(logDir,
				String.format(Locale.getDefault(), INTERNAL_LOG_FILE, getDatePath()));
		logFiles.add(sessionFile);
		logFiles.add(internalFile);

		checkout();
	}

	public Single<List<Uri>> collect(Context context) {
		return Single.fromCallable(() -> {
			flushInternal();
			flushAdbLogs();
			return asUri(context);
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Each entry becomes a new line of "MM-dd hh:mm:ss.SSS TYPE tag message" (12-hour clock). Any
	 * exception is swallowed, so logging never throws to the caller.
	 */
	public synchronized void writeInternal(Logger.LogType type, String tag, String message) {
		try {
			String extended = logCatDate.format(new Date(System.currentTimeMillis()))
					.concat(Constants.SPACE).concat(type.name()).concat(Constants.SPACE)
					.concat(tag).concat(Constants.SPACE).concat(message);
			internalLog.append("\n").append(extended);

			FirebaseCrashlytics.getInstance().log(extended);

			if (internalLog.length() > MAX_BUFFER_SIZE) {
				flushInternal();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * The authority string must match the FileProvider declared for the app, or getUriForFile
	 * throws.
	 */
	private List<Uri> asUri(Context context) {
		List<Uri> content = new ArrayList<>();
		Logger.i("Log files count: %d", logFiles.size());
		for (File file : logFiles) {
            content.add(FileProvider.getUriForFile(context,
                    "uk.co.telnetro.fiveMinPilates.file.provider", file));
        }

        return content;
	}

	private void flushAdbLogs() throws IOException {
		// "-d" makes logcat print the current buffer and exit, so the read loop ends instead of
		// blocking.
		String[] cmd = new String[]{"logcat", "-d"};
		Process process = new ProcessBuilder().command(cmd).start();
		StringBuilder log = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = reader.readLine()) != null) {
				log.append(line).append("\n");
			}
		} finally {
			process.destroy();
		}

		// Opened with append false, so each collect replaces the session file with the latest
		// dump.
		FileOutputStream fileOutputStream = new FileOutputStream(sessionFile, false);
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
		outputStreamWriter.write(log.toString());
		outputStreamWriter.close();
		fileOutputStream.flush();
		fileOutputStream.close();

		// Clearing logcat after saving means the next dump holds only lines logged since this
		// collect.
		clearLogs();
	}

	private void createFile(File toCreate) throws IOException {
		if (!toCreate.exists()) {
			if (null != toCreate.getParentFile()) {
				//noinspection ResultOfMethodCallIgnored
				toCreate.getParentFile().mkdirs();
			}
			//noinspection ResultOfMethodCallIgnored
			toCreate.createNewFile();
		}
	}

	private void checkout() {
		String datePath = getDatePath();

		try {
			createFile(sessionFile);
			createFile(internalFile);

			if (logDir.isDirectory() && logDir.exists()) {
				String[] fileNames = logDir.list();
				if (null == fileNames) {
					return;
				}

				for (String child : fileNames) {
					File toCheck = new File(logDir, child);
					// Deletes every file in the log folder whose name lacks today's date string,
					// which keeps only the current day's pair of files.
					if (!toCheck.getName().contains(datePath)) {
						//noinspection ResultOfMethodCallIgnored
						toCheck.delete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearLogs() {
		try {
			new ProcessBuilder().command("logcat", "-c")
					.redirectErrorStream(true).start();
		} catch (IOException e) {
			e.printStackTrace();
			Logger.e("Not able to clear the logs.");
		}
	}

	private String getDatePath() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Synchronized with writeInternal on the same instance, so taking and clearing the buffer
	 * cannot interleave with an append.
	 */
	private synchronized void flushInternal() {
		try {
			String content = internalLog.toString();
			internalLog.setLength(0);

			// Opened in append mode, so each flush adds to what earlier flushes on the same day
			// wrote.
			FileOutputStream fileOutputStream = new FileOutputStream(internalFile, true);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
			outputStreamWriter.append(content);
			outputStreamWriter.close();
			fileOutputStream.flush();
			fileOutputStream.close();

		} catch (Exception e) {
			Logger.e("Failed to write internal log.");
			e.printStackTrace();
		}
	}

}
