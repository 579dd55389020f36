/*
 * Saves and loads single objects with Java serialization, each in a file named Config.dataPath
 * plus the given name plus ".data". Both methods catch their failures and log them through
 * Gdx.app.log instead of throwing. As a result saveSerialized gives its caller no sign of failure,
 * and loadSerialized falls back to the default it was given.
 */
package com.tordadex.theblocks.data;

import com.badlogic.gdx.Gdx;
import com.tordadex.theblocks.global.Config;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {
	public static void saveSerialized(Object object, String name) {
		String file = Config.dataPath + name + ".data";
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(file);
			ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
			// Serializes the whole object graph, so every reachable object must be Serializable;
			// if one is not, the NotSerializableException is an IOException and is only logged.
			objectOut.writeObject(object);
			fileOut.close();
		} catch (FileNotFoundException e) {
			Gdx.app.log("FileNotFound", e.getMessage());
		} catch (IOException e) {
			Gdx.app.log("IOException", e.getMessage());
		} finally {
			close(fileOut);
		}
	}

	public static Object loadSerialized(String name, Object defaultValue) {
		String file = Config.dataPath + name + ".data";
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(file);
			ObjectInputStream in = new ObjectInputStream(fileIn);
			// Only a successful read replaces the default; a missing file, corrupt data or an
			// unknown class leaves it as passed in, so a first run with no file returns the
			// default.
			defaultValue = in.readObject();
			fileIn.close();
		} catch (FileNotFoundException e) {
			Gdx.app.log("FileNotFound", e.getMessage());
		} catch (IOException e) {
			Gdx.app.log("IOException", e.getMessage());
		} catch (ClassNotFoundException e) {
			Gdx.app.log("ClassNotFoundException", e.getMessage());
		} finally {
			close(fileIn);
		}
		return defaultValue;
	}

	// Closes a stream that a failed read or write left open; the failure itself is logged above.
	private static void close(Closeable stream) {
		try {
			if (stream != null)
				stream.close();
		} catch (IOException e) {
		}
	}
}
