/*
 * The SharedStorageDocumentService interface: loads worklet modules, runs worklet operations
 * (including URL selection, which also returns a FencedFrameConfig) and sets, appends, deletes or
 * clears shared storage entries. Each call replies with a success flag and an error message.
 * MANAGER comes from SharedStorageDocumentService_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Url;

/**
 * Each method sends its arguments and answers once through its own callback type, and each reply
 * starts with a Boolean success flag and an error message string.
 */
public interface SharedStorageDocumentService extends Interface {

    /**
     * Builds the Proxy that sends calls and the Stub that wraps an implementation.
     */
    Interface.Manager<SharedStorageDocumentService, SharedStorageDocumentService.Proxy> MANAGER = SharedStorageDocumentService_Internal.MANAGER;

    interface Proxy extends SharedStorageDocumentService, Interface.Proxy {}

    /**
     * The script is named only by its URL.
     */
    void addModuleOnWorklet(Url scriptSourceUrl, AddModuleOnWorklet_Response callback);

    interface AddModuleOnWorklet_Response {
        void call(Boolean success, String errorMessage);
    }

    /**
     * The operation is chosen by name, and serializedData is passed to it as raw bytes.
     */
    void runOperationOnWorklet(String name, byte[] serializedData, RunOperationOnWorklet_Response callback);

    interface RunOperationOnWorklet_Response {
        void call(Boolean success, String errorMessage);
    }

    /**
     * Takes the candidate URLs with their metadata as an array, along with the same name and data
     * bytes as runOperationOnWorklet.
     */
    void runUrlSelectionOperationOnWorklet(String name, SharedStorageUrlWithMetadata[] urlsWithMetadata, byte[] serializedData, RunUrlSelectionOperationOnWorklet_Response callback);

    interface RunUrlSelectionOperationOnWorklet_Response {
        /**
         * Only this reply carries a third value, the FencedFrameConfig holding the chosen URL.
         */
        void call(Boolean success, String errorMessage, FencedFrameConfig config);
    }

    /**
     * ignoreIfPresent is a plain boolean sent with the key and value; the reply only reports
     * success and a message.
     */
    void sharedStorageSet(SharedStorageKeyArgument key, SharedStorageValueArgument value, boolean ignoreIfPresent, SharedStorageSet_Response callback);

    interface SharedStorageSet_Response {
        void call(Boolean success, String errorMessage);
    }

    void sharedStorageAppend(SharedStorageKeyArgument key, SharedStorageValueArgument value, SharedStorageAppend_Response callback);

    interface SharedStorageAppend_Response {
        void call(Boolean success, String errorMessage);
    }

    void sharedStorageDelete(SharedStorageKeyArgument key, SharedStorageDelete_Response callback);

    interface SharedStorageDelete_Response {
        void call(Boolean success, String errorMessage);
    }

    /**
     * The only entry call with no key argument.
     */
    void sharedStorageClear(SharedStorageClear_Response callback);

    interface SharedStorageClear_Response {
        void call(Boolean success, String errorMessage);
    }
}
