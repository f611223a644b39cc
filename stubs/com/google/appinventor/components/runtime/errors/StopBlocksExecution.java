// Stand-in for App Inventor's StopBlocksExecution (the host engine, which no registry serves): thrown
// to end the running blocks on purpose.
package com.google.appinventor.components.runtime.errors;

public class StopBlocksExecution extends RuntimeException {
}
