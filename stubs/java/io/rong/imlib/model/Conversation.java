// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: a conversation's type,
// named as the call screens' intents expect it.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
