package com.telsarel.ai.app;

/**
 * SingletonC implements this, so the application is injected from the root component.
 */
public interface TelsarelAIApp_GeneratedInjector {
  void injectTelsarelAIApp(TelsarelAIApp telsarelAIApp);
}
