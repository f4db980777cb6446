/*
 * ApplicationLogger that passes each call to the wrapped logger and also prints a "tag: message"
 * line to a second PrintStream, followed by the stack trace when one is given. Error lines are
 * enclosed in a color markup tag and a closing "[]", the same pair TeePrintStream uses.
 */
package pw.mirivia.console;

import com.badlogic.gdx.ApplicationLogger;

import java.io.PrintStream;

public final class TeeLogger implements ApplicationLogger
{
    private final ApplicationLogger delegate;
    private final PrintStream out;

    public TeeLogger(ApplicationLogger delegate, PrintStream out)
    {
        this.delegate = delegate;
        this.out = out;
    }

    @Override
    public void log(String tag, String message)
    {
        delegate.log(tag, message);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
    }

    @Override
    public void log(String tag, String message, Throwable exception)
    {
        delegate.log(tag, message, exception);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        // The stack trace goes to out after the message line.
        exception.printStackTrace(out);
    }

    @Override
    public void error(String tag, String message)
    {
        // The opening tag is printed before the delegate runs, so anything the delegate writes to
        // this same stream falls inside the colored span.
        out.print("[#FF9999]");
        delegate.error(tag, message);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        out.print("[]");
    }

    @Override
    public void error(String tag, String message, Throwable exception)
    {
        out.print("[#FF9999]");
        delegate.error(tag, message, exception);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        exception.printStackTrace(out);
        out.print("[]");
    }

    @Override
    public void debug(String tag, String message)
    {
        delegate.debug(tag, message);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
    }

    @Override
    public void debug(String tag, String message, Throwable exception)
    {
        delegate.debug(tag, message, exception);
        out.print(tag);
        out.print(": ");
        out.print(message);
        out.println();
        exception.printStackTrace(out);
    }
}
