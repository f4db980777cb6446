package pw.mirivia.console;

import com.badlogic.gdx.e_2;

import java.io.PrintStream;

/**
 * Passes every log call to the wrapped logger and also writes it as "tag: message" lines to the
 * given stream.
 */
public final class TeeLogger implements e_2
{
    private final e_2 delegate;
    private final PrintStream out;

    public TeeLogger(e_2 delegate, PrintStream out)
    {
        this.delegate = delegate;
        this.out = out;
    }

    @Override
    public void a(String tag, String message)
    {
        delegate.a(tag, message);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
    }

    @Override
    public void a(String tag, String message, Throwable exception)
    {
        delegate.a(tag, message, exception);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        exception.printStackTrace(out);
    }

    @Override
    public void b(String tag, String message)
    {
        // Error output is wrapped in color markup that is opened before the text and closed after
        // the trailing newline and stack trace.
        out.print("[#FF9999]");
        delegate.b(tag, message);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        out.print("[]");
    }

    @Override
    public void b(String tag, String message, Throwable exception)
    {
        out.print("[#FF9999]");
        // The stack trace goes only to the stream given to the constructor; the wrapped logger
        // receives the exception separately.
        delegate.b(tag, message, exception);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        exception.printStackTrace(out);
        out.print("[]");
    }

    @Override
    public void c(String tag, String message)
    {
        delegate.c(tag, message);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
    }

    @Override
    public void c(String tag, String message, Throwable exception)
    {
        delegate.c(tag, message, exception);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        exception.printStackTrace(out);
    }
}
