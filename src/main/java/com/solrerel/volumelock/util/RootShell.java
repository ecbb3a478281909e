package com.solrerel.volumelock.util;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class RootShell {

	/**
	 * Starts su, feeds one command plus exit, and returns su's exit code, or -1 on any exception.
	 */
	public static int execAsRoot(String cmd) {
		DataOutputStream os = null;
		Process p = null;

		try {
			p = new ProcessBuilder("su").redirectErrorStream(true).start();
			os = new DataOutputStream(p.getOutputStream());
			os.writeBytes(cmd + "\n");
			// exit makes su end after the command so waitFor can return.
			os.writeBytes("exit\n");
			os.flush();
			// su's output, with its errors joined in, is read to the end, so that a long output
			// can't fill the pipe and block su.
			while (p.getInputStream().read() != -1) {
			}

			int i = p.waitFor();

			Log.d("SystemManager", "i:" + i);
			return i;
		} catch (Exception e) {
			Log.d("SystemManager", String.valueOf(e));
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				// If exec itself fails p stays null; the resulting exception is swallowed by the
				// empty catch.
				p.destroy();
			} catch (Exception e2) {
			}
		}
		return -1;
	}

	/**
	 * 给予指定文件夹或文件完全权限
	 * 
	 * @param path
	 *            需要给予完全权限的文件
	 */
	public static void setFullPermissions(String path) {
		// The path is one argument, so a path with spaces stays whole.
		String[] command = {"chmod", "777", path};
		Runtime runtime = Runtime.getRuntime();
		try {
			// Runs without su and does not check the exit code; the process is waited for and
			// destroyed, which closes its pipes.
			Process process = runtime.exec(command);
			process.waitFor();
			process.destroy();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

}
