// Stand-in for Play services' TaskApiCall and its Builder: the work a GoogleApi runs with a
// connected client and the TaskCompletionSource of the call.
package com.google.android.gms.common.api.internal;

import apicall.TaskConsumer;
import tasks.TaskCompletionSource;

public final class TaskApiCall {
   private final TaskConsumer consumer;

   private TaskApiCall(TaskConsumer consumer) {
      this.consumer = consumer;
   }

   public static Builder builder() {
      return new Builder();
   }

   public void run(Object client, TaskCompletionSource source) {
      this.consumer.accept(client, source);
   }

   // The services here are asked for no features and calls are not logged by method key, so those
   // settings are taken and not kept.
   public static final class Builder {
      private TaskConsumer consumer;

      public Builder setFeatures(String... features) {
         return this;
      }

      public Builder run(TaskConsumer consumer) {
         this.consumer = consumer;
         return this;
      }

      public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
         return this;
      }

      public Builder setMethodKey(int methodKey) {
         return this;
      }

      /**
       * Builds even when run was never called, which Play services rejects; run on such a call
       * then throws a NullPointerException.
       */
      public TaskApiCall build() {
         return new TaskApiCall(this.consumer);
      }
   }
}
