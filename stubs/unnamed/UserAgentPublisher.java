// Stand-in for com.google.firebase.platforminfo.UserAgentPublisher, a component type marker.
package unnamed;

/**
 * Empty in this stub; Firebase's UserAgentPublisher declares getUserAgent().
 */
public interface UserAgentPublisher {
}
