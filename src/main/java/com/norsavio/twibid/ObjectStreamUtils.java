package com.norsavio.twibid;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one object per name in the app's private files, by Java serialisation.
 */
public class ObjectStreamUtils {

	/**
	 * Replaces any earlier file under name; a failure, such as a non-Serializable object, is only
	 * printed.
	 */
	public static void saveObject(Context context, Object object, String name) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			out.writeObject(object);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The object last saved under name, or null when there is none. */
	public static Object readObject(Context context, String name) {
		// Also null when the file cannot be read back as an object, for example after the saved
		// class changed.
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			return null;
		}
	}
}
