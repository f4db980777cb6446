/*
 * PrintStream that copies byte-range writes to the original stream and to a mirror. When colorize
 * is set, each mirrored chunk is wrapped in color markup. flush and close act on both streams.
 */
package pw.mirivia.console;

import java.io.PrintStream;

public final class TeePrintStream extends PrintStream
{
    private final PrintStream original;
    private final PrintStream mirror;
    private final boolean colorize;

    public TeePrintStream(PrintStream original, PrintStream mirror)
    {
        this(original, mirror, false);
    }

    public TeePrintStream(PrintStream original, PrintStream mirror, boolean colorize)
    {
        super(original);
        this.original = original;
        this.mirror = mirror;
        this.colorize = colorize;
    }

    @Override
    public void write(int value)
    {
    }

    @Override
    public void write(byte[] bytes)
    {
    }

    @Override
    public void write(byte[] bytes, int offset, int length)
    {
        // The original stream gets the bytes without any markup.
        original.write(bytes, offset, length);
        // the mirror copy is wrapped in color markup when colorize is set
        if (colorize)
        {
            mirror.print("[#FF9999]");
        }
        mirror.write(bytes, offset, length);
        if (colorize)
        {
            mirror.print("[]");
        }
    }

    @Override
    public void flush()
    {
        original.flush();
        mirror.flush();
    }

    @Override
    public void close()
    {
        // Closing also closes the mirror, so nothing more reaches it through other writers.
        original.close();
        mirror.close();
    }
}
