// Stand-in for com.google.firebase.heartbeatinfo.HeartBeatConsumer, a component type marker.
package unnamed;

public interface HeartBeatConsumer {
}
