/*
 * Constants shared by the log package: the JSON indent width, numeric levels from verbose to
 * fatal, and the platform line separator used to split messages.
 */
package com.fenmeren.log;

interface LogConstants {

    String TAG_EXECUTE = "execute";
    String NULL_OBJECT_MESSAGE = "Log with null object";

    int JSON_INDENT = 4;

    int LEVEL_VERBOSE = 1;
    int LEVEL_DEBUG = 2;
    int LEVEL_INFO = 3;
    int LEVEL_WARN = 4;
    int LEVEL_ERROR = 5;
    int LEVEL_ASSERT = 6;
    int LEVEL_FATAL = 7;

    String LINE_SEPARATOR = System.getProperty("line.separator");
}
