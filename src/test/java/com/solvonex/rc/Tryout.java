/*
 * Runs the app under Robolectric from its login screen against a list server given by the lister
 * property, then prints what each screen shows: its visible text, list rows and any toast. run
 * moves through the screens in order: login, then the ServerList it opens, then every choice of
 * that screen's sort spinner. show prints one screen and then clears the recorded toasts, so each
 * screen reports only its own.
 */
package com.solvonex.rc;

import static com.solvonex.rc.Driver.*;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app from LoginWindow against the list server given by -Dlister=HOST:PORT,
 * logging in with -Dnickname, -Daccount and -Dpassword, and prints what each screen shows. It is
 * outside the default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Tryout {

	@Test
	public void run() {
		// The property must be HOST:PORT. Without a colon, lister[1] throws
		// ArrayIndexOutOfBoundsException, and a port that is not a number throws
		// NumberFormatException.
		String[] lister = System.getProperty("lister", "127.0.0.1:14922").split(":");
		useListServer(lister[0], Integer.parseInt(lister[1]));
		show(login(System.getProperty("nickname"), System.getProperty("account"), System.getProperty("password")));
		ServerList servers = next(ServerList.class);
		// The condition holds once the list has at least one row or the activity is finishing, so
		// a screen that closes with no rows does not hold up the wait.
		until(() -> servers.isFinishing() || rows(servers, R.id.server_list).length > 0);
		show(servers);
		Spinner sortby = (Spinner) servers.findViewById(R.id.sortby);
		// Tries each spinner position from 0 to getCount() - 1, and stops early if the screen
		// finishes.
		for (int choice = 0; choice < sortby.getCount() && !servers.isFinishing(); choice++) {
			sortby.setSelection(choice);
			until(() -> true);
			System.out.println("Sorted by " + sortby.getSelectedItem() + ": " + Arrays.toString(rows(servers, R.id.server_list)));
		}
	}

	static void show(Activity activity) {
		until(() -> true);
		System.out.println("== " + activity.getClass().getSimpleName());
		show(activity.getWindow().getDecorView());
		// ShadowToast records every toast shown since the last reset. Resetting after printing
		// keeps the next show call from printing the same toast again.
		if (ShadowToast.shownToastCount() > 0) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	static void show(View view) {
		// A hidden or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			// The adapter is checked on every pass, so a list without one prints no rows.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				System.out.println("  row: " + list.getAdapter().getItem(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Text is replaced by "(password)" when the password variation bit is set in the input
			// type.
			boolean password = (((TextView) view).getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
			System.out.println("  " + (password ? "(password)" : ((TextView) view).getText()));
		} else if (view instanceof ViewGroup) {
			// Only views that are neither lists nor TextViews with text reach this branch. A
			// TextView with empty text is not a ViewGroup, so it prints nothing.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i));
		}
	}
}
