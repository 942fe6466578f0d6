/*
 * Abstract SLF4J Logger base that holds only a name and serializes loggers by that name. On
 * deserialization, readResolve replaces the restored object with whatever LoggerFactory returns
 * for the name, so a deserialized reference goes back to the factory's logger. Every level method
 * and every enabled check is left abstract for subclasses to implement.
 */
package org.slf4j.helpers;

import java.io.Serializable;

import org.slf4j.Marker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class NamedLoggerBase implements Logger, Serializable {

    /**
     * Fixed stream version id, so serialized instances stay readable across builds as long as the
     * value is unchanged.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * The name is the only serialized state. It is the key handed to LoggerFactory on
     * deserialization, so it must be set before an instance is serialized.
     */
    protected String name;

    /**
     * Trace overloads cover a bare message, one or two format arguments, varargs and a Throwable,
     * each repeated with a Marker first. Debug, info, warn and error repeat the same ten shapes.
     */
    public abstract void trace(String msg);

    public abstract void trace(String msg, Object arg1);

    public abstract void trace(String msg, Object arg1, Object arg2);

    public abstract void trace(String msg, Object... arguments);

    public abstract void trace(String msg, Throwable t);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String format, Object... argArray);

    public abstract void trace(Marker marker, String msg, Throwable t);

    @Override
    public abstract void debug(String msg);

    public abstract void debug(String msg, Object arg1);

    public abstract void debug(String msg, Object arg1, Object arg2);

    public abstract void debug(String msg, Object... arguments);

    public abstract void debug(String msg, Throwable t);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String format, Object... argArray);

    public abstract void debug(Marker marker, String msg, Throwable t);

    @Override
    public abstract void info(String msg);

    public abstract void info(String msg, Object arg1);

    public abstract void info(String msg, Object arg1, Object arg2);

    public abstract void info(String msg, Object... arguments);

    public abstract void info(String msg, Throwable t);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1, Object arg2);

    public abstract void info(Marker marker, String format, Object... argArray);

    public abstract void info(Marker marker, String msg, Throwable t);

    @Override
    public abstract void warn(String msg);

    @Override
    public abstract void warn(String format, Object arg);

    @Override
    public abstract void warn(String format, Object arg1, Object arg2);

    @Override
    public abstract void warn(String msg, Throwable t);

    public abstract void warn(String format, Object... arguments);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String format, Object... argArray);

    public abstract void warn(Marker marker, String msg, Throwable t);

    @Override
    public abstract void error(String msg);

    public abstract void error(String msg, Object arg1);

    public abstract void error(String msg, Object arg1, Object arg2);

    public abstract void error(String msg, Object... arguments);

    @Override
    public abstract void error(String msg, Throwable t);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1, Object arg2);

    public abstract void error(Marker marker, String format, Object... argArray);

    public abstract void error(Marker marker, String msg, Throwable t);

    /**
     * Lets a caller skip building a message that the level would drop.
     */
    public abstract boolean isTraceEnabled();

    public abstract boolean isDebugEnabled();

    public abstract boolean isInfoEnabled();

    public abstract boolean isWarnEnabled();

    public abstract boolean isErrorEnabled();

    /**
     * Marker variants of the same checks, so an implementation can enable a level for some markers
     * only.
     */
    public abstract boolean isTraceEnabled(Marker marker);

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract boolean isErrorEnabled(Marker marker);

    /**
     * Returns the stored name, which readResolve uses as the lookup key.
     */
    public String getName() {
        return name;
    }

    // After deserialization, resolve to the logger registered under the same name
    protected Object readResolve() {
        // Serialization finds readResolve by its exact signature, and protected access makes it
        // apply to subclasses in other packages as well.
        return LoggerFactory.getLogger(getName());
    }
}
