/*
 * Read-only view of one console message: its text, source id, line number and one of five levels.
 */
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
	enum MessageLevel {
		TIP,
		LOG,
		WARNING,
		ERROR,
		DEBUG
	}
	
	String message();
	
	int getLineNumber();
	String getSourceId();

	MessageLevel getMessageLevel();
}
