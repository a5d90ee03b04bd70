package lib.sdk.core.task;

/** A request handed to an ad service, such as a rewarded-video request. */
public interface RequestTask {
}
