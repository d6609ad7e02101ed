package com.cysalia.marcelo.lostminer.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Java-serialization helpers. Errors are printed rather than thrown, so callers get null on any
 * failure and must check for it.
 */
public class SerializationUtils
{
    public static byte[] serialize(final Object obj)
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] result=null;
        try
        {
            final ObjectOutputStream os = new ObjectOutputStream(out);
            os.writeObject(obj);
            result= out.toByteArray();
        }
        catch (IOException e)
        {
            System.err.println(e);
        }
        finally
        {
             try
             {
                 out.close();
             }
             catch (Exception ee)
             {
                ee.printStackTrace();
             }
        }

        return result;
    }

    /**
     * Returns null when the bytes cannot be read or name a class that cannot be loaded or is not
     * one of the game's (GameObjectInputStream).
     */
    public static Object deserialize(final byte[] obj)
    {
        if (obj == null)
        {
            return null;
        }
        InputStream stream = null;

        Object result=null;
        try
        {
            stream = new ByteArrayInputStream(obj);
            final ObjectInputStream os = new GameObjectInputStream(stream);
            result=os.readObject();
        }
        catch (IOException e)
        {
            System.err.println(e);
        }
        catch (ClassNotFoundException e)
        {
            System.err.println(e);
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (Exception ee)
            {
                ;
            }
        }

        return result;
    }

    /**
     * Deep copy by a serialization round trip, so from and everything it references must be
     * Serializable.
     */
    public static  <T> T cloneObject(T from)
    {
        return (T) deserialize(serialize(from));
    }

    /**
     * Reads what the game sends another player: its own classes, ArrayList, and arrays of these or
     * of primitives. A stream naming any other class is refused before that class is built.
     */
    public static class GameObjectInputStream extends ObjectInputStream
    {
        public GameObjectInputStream(InputStream in) throws IOException
        {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
        {
            if (!desc.getName().matches("\\[+[ZBCSIJFD]|(\\[+L)?(java\\.util\\.ArrayList|com\\.cysalia\\.marcelo\\.lostminer\\.[\\w.$]+);?"))
            {
                throw new InvalidClassException(desc.getName(), "not a class of the game");
            }
            return super.resolveClass(desc);
        }
    }
}
