/*
 * Thread-safe output stream that keeps only the recent tail of what is written, for display.
 */
package pw.mirivia.console;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public final class TailOutputStream extends OutputStream
{
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);
    /**
     * Rises by one on each write call; readers compare it with an earlier value to notice new
     * output.
     */
    private long bytesWritten;

    @Override
    public synchronized void write(int value)
    {
        buffer.write(value);
        bytesWritten++;
        trimBuffer();
    }

    @Override
    public synchronized void write(byte[] bytes, int offset, int length)
    {
        buffer.write(bytes, offset, length);
        bytesWritten++;
        trimBuffer();
    }

    // keeps about the last 8 KB, preferably starting after a line break
    private void trimBuffer()
    {
        // Trims only past 12288 bytes, down to about 8192. For 12300 bytes the cut starts at 4108,
        // moves past the first newline in the next 256 bytes if there is one, and otherwise falls
        // mid-line.
        if (buffer.size() <= 8192 + 4096)
        {
            return;
        }
        byte[] array = buffer.toByteArray();
        int cutAt = array.length - 8192;
        for (int i = cutAt; i < Math.min(cutAt + 256, array.length); i++)
        {
            if (array[i] == '\n')
            {
                cutAt = i + 1;
                break;
            }
        }
        buffer.reset();
        buffer.write(array, cutAt, array.length - cutAt);
    }

    public synchronized long getBytesWritten()
    {
        return bytesWritten;
    }

    @Override
    public synchronized String toString()
    {
        return buffer.toString();
    }
}
