package quickset.irblaster;

import java.util.UUID;

/**
 * A setup session of the QuickSet service: the key this client activates the service with.
 */
public class SetupSession {
    /**
     * Each session gets its own random key, which stays fixed for the life of the session.
     */
    private final String key = UUID.randomUUID().toString();

    public String getKey() {
        return key;
    }
}
