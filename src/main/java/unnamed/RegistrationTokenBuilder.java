/*
 * Collects registration fields and builds a RegistrationResult once the status and both timing
 * values are set; otherwise it reports the names of the missing fields.
 */
package unnamed;

public final class RegistrationTokenBuilder {
    public String authToken;
    /**
     * Bit 1 marks expiresInSecs as set and bit 2 marks tokenCreationEpochInSecs; a zero status
     * counts as unset.
     */
    public byte initBits;
    public int registrationStatus;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String userId;
    public String deviceId;
    public String installationId;

    public final RegistrationResult build() {
        if (this.initBits == 3 && this.registrationStatus != 0) {
            return new RegistrationResult(this.authToken, this.registrationStatus, this.userId, this.deviceId, this.expiresInSecs, this.tokenCreationEpochInSecs, this.installationId);
        } else {
            // For example, initBits 1 with status 0 lists registrationStatus and
            // tokenCreationEpochInSecs as missing.
            StringBuilder builder = new StringBuilder();
            if (this.registrationStatus == 0) {
                builder.append(" registrationStatus");
            }

            if ((this.initBits & 1) == 0) {
                builder.append(" expiresInSecs");
            }

            if ((this.initBits & 2) == 0) {
                builder.append(" tokenCreationEpochInSecs");
            }

            ErrorHelper.throwIllegalState(builder, "Missing required properties:");
            return null;
        }
    }
}
