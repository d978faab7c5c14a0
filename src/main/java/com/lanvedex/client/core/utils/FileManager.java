/*
 * Stores model objects in the app's private internal storage using Java serialization, and copies
 * raw streams into named private files. Each supported model class maps to a base file name; an
 * optional suffix lets one class keep several files. saveData deletes the old file and writes a
 * new one, loadData reads it back as the requested type, and clearData removes it. Every public
 * method is synchronized on the class, so only one save, load or clear runs at a time.
 */
package com.lanvedex.client.core.utils;

import android.content.Context;

import com.lanvedex.client.hcqq.base.model.ActiveList;
import com.lanvedex.client.hcqq.base.model.CardList;
import com.lanvedex.client.hcqq.base.model.DicList;
import com.lanvedex.client.hcqq.base.model.MessageList;
import com.lanvedex.client.hcqq.base.model.ReadBagList;
import com.lanvedex.client.hcqq.base.model.ReadBookList;
import com.lanvedex.client.hcqq.base.model.ReadExamList;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.issue.model.IssueList;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.lords.model.LordList;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileManager {

    /**
     * Base file names for each model class; they must stay distinct, and renaming one leaves files
     * saved under the old name unread.
     */
    private static String USER_LOCAL = "User";
    private static String PAPER_LOCAL = "Paper";
    private static String ISSUE_LOCAL = "Issue";
    private static String DIC_LOCAL = "Dic";
    private static String CARD_LOCAL = "card";
    private static String MESSAGE_LOCAL = "msg";
    private static String LORD_LOCAL = "lord";
    private static String ACTIVE_LOCAL = "active";
    private static String READ_BAG_LOCAL = "readbag";
    private static String READ_BOOK_LOCAL = "readbook";
    private static String READ_EXAM_LOCAL = "readexam";


    /**
     * The file name comes from the object's runtime class plus the suffix: a UserBean saved with
     * "3" goes to "User3".
     */
    public synchronized static boolean saveData(Context context, Object obj, String name) {

        boolean result = false;
        String tmpName = getDataFileName(obj.getClass(), name);

        FileOutputStream fos = null;
        try {
            // The old copy is deleted first, so if the write below fails, nothing is left and a
            // later loadData returns null.
            context.deleteFile(tmpName);

            fos = context.openFileOutput(tmpName,
                    Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            // Closing the object stream flushes the serialized bytes to the file; the close in
            // finally also covers the failure path, and closing twice does nothing.
            out.close();
            fos.close();

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fos);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized static <T> T loadData(Context context, Class<T> clazz, String name) {
        Object obj = null;
        String tmpName = getDataFileName(clazz, name);

        FileInputStream fis = null;
        try {
            fis = context.openFileInput(tmpName);
            ObjectInputStream in = new ObjectInputStream(fis);
            obj = in.readObject();
            in.close();
            fis.close();
        } catch (Exception e) {
            // missing or unreadable file: return null
        } finally {
            close(fis);
        }

        return (T) obj;
    }

    public synchronized static void clearData(Context context, Class<?> clazz, String name) {
        context.deleteFile(getDataFileName(clazz, name));
    }

    /**
     * Base name followed directly by the suffix, with no separator.
     */
    private static String getDataFileName(Class<?> clazz, String name) {
        return getDataFileName(clazz) + name;
    }

    /**
     * Same as the suffixed overload but uses the bare base name, so it shares one file per class.
     */
    public synchronized static boolean saveData(Context context, Object obj) {

        boolean result = false;
        String tmpName = getDataFileName(obj.getClass());

        FileOutputStream fos = null;
        try {
            context.deleteFile(tmpName);

            fos = context.openFileOutput(tmpName,
                    Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
            fos.close();

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fos);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized static <T> T loadData(Context context, Class<T> clazz) {
        Object obj = null;
        String tmpName = getDataFileName(clazz);

        FileInputStream fis = null;
        try {
            fis = context.openFileInput(tmpName);
            ObjectInputStream in = new ObjectInputStream(fis);
            obj = in.readObject();
            in.close();
            fis.close();
        } catch (Exception e) {
            // missing or unreadable file: return null
        } finally {
            close(fis);
        }

        return (T) obj;
    }

    public synchronized static void clearData(Context context, Class<?> clazz) {
        context.deleteFile(getDataFileName(clazz));
    }

    /**
     * Matches exact Class objects only: a subclass of a listed model, or any class not listed,
     * gets null. A new model type needs its own branch before it can be stored.
     */
    private static String getDataFileName(Class<?> clazz) {

        String name = null;

        if (UserBean.class.equals(clazz)) {
            name = USER_LOCAL;
        } else if (PaperBean.class.equals(clazz)) {
            name = PAPER_LOCAL;
        } else if (IssueList.class.equals(clazz)) {
            name = ISSUE_LOCAL;
        } else if (DicList.class.equals(clazz)) {
            name = DIC_LOCAL;
        } else if (CardList.class.equals(clazz)) {
            name = CARD_LOCAL;
        } else if (MessageList.class.equals(clazz)) {
            name = MESSAGE_LOCAL;
        } else if (LordList.class.equals(clazz)) {
            name = LORD_LOCAL;
        } else if (ActiveList.class.equals(clazz)) {
            name = ACTIVE_LOCAL;
        } else if (ReadBagList.class.equals(clazz)) {
            name = READ_BAG_LOCAL;
        } else if (ReadExamList.class.equals(clazz)) {
            name = READ_EXAM_LOCAL;
        } else if (ReadBookList.class.equals(clazz)) {
            name = READ_BOOK_LOCAL;
        }

        return name;
    }

    /**
     * A null or empty name returns false without touching storage. The input is copied in
     * 1024-byte chunks until read returns -1. The caller opened the input stream and must close
     * it.
     */
    public synchronized static boolean saveFile(Context context, String name, InputStream is) {

        boolean result = false;

        if (name != null && !name.equals("")) {
            FileOutputStream fos = null;
            try {
                context.deleteFile(name);
                fos = context.openFileOutput(name, Context.MODE_PRIVATE);

                byte[] buffer = new byte[1024];
                int i = 0;
                while ((i = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, i);
                }

                fos.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                close(fos);
            }
        }
        return result;
    }

    /**
     * Swallows close errors so that finally blocks never throw over the real result.
     */
    private static void close(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an open stream, or null if the file cannot be opened. The lock covers only the
     * opening, not the caller's later reads, and the caller must close the stream.
     */
    public synchronized static InputStream loadFile(Context context, String name) {
        InputStream is = null;
        try {
            is = context.openFileInput(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return is;
    }
}
