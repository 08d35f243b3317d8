/*
 * Dagger factory for WorkerJobApiImpl. It takes a Context from its provider on every get call and
 * constructs a fresh instance each time.
 */
package uk.co.telnetro.fiveMinPilates.api.worker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerJobApiImpl_Factory implements Factory<WorkerJobApiImpl> {
  private final Provider<Context> contextProvider;

  public WorkerJobApiImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkerJobApiImpl get() {
    return newInstance(contextProvider.get());
  }

  public static WorkerJobApiImpl_Factory create(Provider<Context> contextProvider) {
    return new WorkerJobApiImpl_Factory(contextProvider);
  }

  public static WorkerJobApiImpl newInstance(Context context) {
    return new WorkerJobApiImpl(context);
  }
}
