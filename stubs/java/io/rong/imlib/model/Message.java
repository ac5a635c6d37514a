// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: a received or sent
// message and its content.
package io.rong.imlib.model;

public class Message {
    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
