package sh.hnet.gallery.stubs;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import android.system.ErrnoException;
import android.system.OsConstants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's dup(2), which Robolectric leaves unimplemented (Os.dup returns null
 * there): ExifInterface reads a file descriptor through a duplicate of it. The duplicate is a
 * new read-only descriptor of the same open file, taken through /proc/self/fd. It takes the place
 * of Robolectric's own shadow of Os, so it hands lseek and sysconf on to that shadow. Registered
 * for the tests and the start command in robolectric.properties.
 */
@Implements(android.system.Os.class)
public class FileDupStandIn {
    private static final Map<FileDescriptor, FileInputStream> OPEN = Collections.synchronizedMap(new WeakHashMap<>());

    @Implementation
    protected static FileDescriptor dup(FileDescriptor original) throws ErrnoException {
        try {
            Field field = FileDescriptor.class.getDeclaredField("fd");
            field.setAccessible(true);
            FileInputStream copy = new FileInputStream("/proc/self/fd/" + field.getInt(original));
            OPEN.put(copy.getFD(), copy);
            return copy.getFD();
        } catch (IOException | ReflectiveOperationException e) {
            throw new ErrnoException("dup", OsConstants.EBADF);
        }
    }

    @Implementation
    protected static long lseek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        return (long) robolectric("lseek", new Class<?>[] {FileDescriptor.class, long.class, int.class}, fd, offset, whence);
    }

    @Implementation
    protected static long sysconf(int name) throws ErrnoException {
        return (long) robolectric("sysconf", new Class<?>[] {int.class}, name);
    }

    private static Object robolectric(String name, Class<?>[] types, Object... args) throws ErrnoException {
        try {
            java.lang.reflect.Method method = org.robolectric.shadows.ShadowOs.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof ErrnoException) throw (ErrnoException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
