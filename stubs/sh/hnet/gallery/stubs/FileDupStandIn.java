package sh.hnet.gallery.stubs;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.channels.FileChannel;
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
 * of Robolectric's own shadow of Os, so it hands sysconf on to that shadow. ExifInterface.saveAttributes
 * also rewrites a file in place through its descriptor: lseek here moves the open file's real
 * position (the shadow only records it), and as on the device, where a stream made over a
 * descriptor does not own it, a descriptor that such a stream closed (the JVM's streams close
 * it) is opened again on the same file when it is sought. Registered for the tests and the start
 * command in robolectric.properties.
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
        // A channel over the descriptor moves its position; the stream is left open, as closing
        // it would close the caller's descriptor.
        try {
            reopenOrRemember(fd);
            FileChannel channel = new FileInputStream(fd).getChannel();
            long base = whence == OsConstants.SEEK_SET ? 0 : whence == OsConstants.SEEK_CUR ? channel.position() : channel.size();
            channel.position(base + offset);
            return base + offset;
        } catch (IOException | ReflectiveOperationException e) {
            throw new ErrnoException("lseek", OsConstants.ESPIPE);
        }
    }

    /** The file and access ("r" or "rw") of each descriptor sought while open. */
    private static final Map<FileDescriptor, String[]> FILES = Collections.synchronizedMap(new WeakHashMap<>());

    private static void reopenOrRemember(FileDescriptor fd) throws IOException, ReflectiveOperationException {
        Field number = FileDescriptor.class.getDeclaredField("fd");
        number.setAccessible(true);
        int n = number.getInt(fd);
        String[] file = FILES.get(fd);
        if (n >= 0) {
            String path = Files.readSymbolicLink(Paths.get("/proc/self/fd/" + n)).toString();
            String flags = Files.readAllLines(Paths.get("/proc/self/fdinfo/" + n)).stream().filter(l -> l.startsWith("flags:")).findFirst().orElse("flags: 0");
            FILES.put(fd, new String[] {path, (Integer.parseInt(flags.substring(6).trim(), 8) & 3) == 0 ? "r" : "rw"});
        } else if (file != null) {
            // The new descriptor passes to fd: its own object lets go of it.
            FileDescriptor fresh = new RandomAccessFile(file[0], file[1]).getFD();
            Method unregister = FileDescriptor.class.getDeclaredMethod("unregisterCleanup");
            unregister.setAccessible(true);
            unregister.invoke(fresh);
            int reopened = number.getInt(fresh);
            number.setInt(fresh, -1);
            number.setInt(fd, reopened);
            Field closed = FileDescriptor.class.getDeclaredField("closed");
            closed.setAccessible(true);
            closed.setBoolean(fd, false);
        }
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
