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
			p = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(p.getOutputStream());
			os.writeBytes(cmd + "\n");
			// exit makes su end after the command so waitFor can return.
			os.writeBytes("exit\n");
			os.flush();

			int i = p.waitFor();

			Log.d("SystemManager", "i:" + i);
			return i;
		} catch (Exception e) {
			Log.d("SystemManager", e.getMessage());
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
		// The path is appended unquoted, so a path with spaces splits into several arguments.
		String command = "chmod 777 " + path;
		Runtime runtime = Runtime.getRuntime();
		try {
			// Runs without su and does not wait for the process or check its exit code.
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
