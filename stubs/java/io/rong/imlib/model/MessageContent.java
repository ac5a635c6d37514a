// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: the content of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
