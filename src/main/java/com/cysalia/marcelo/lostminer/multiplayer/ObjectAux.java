package com.cysalia.marcelo.lostminer.multiplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.cysalia.marcelo.lostminer.utils.SerializationUtils;

/**
 * Java serialization to and from byte[] for network messages. Unlike utils.SerializationUtils the
 * errors go to the caller, and a class outside the game is one (InvalidClassException).
 */
public class ObjectAux {

	public static byte[] serializeObject(Object o) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream os = new ObjectOutputStream(out);
		os.writeObject(o);
		os.close();
		return out.toByteArray();
	}

	public static Object deserializeBytes(byte[] b) throws IOException, ClassNotFoundException {
		ObjectInputStream is = new SerializationUtils.GameObjectInputStream(new ByteArrayInputStream(b));
		try {
			return is.readObject();
		} finally {
			is.close();
		}
	}
}
