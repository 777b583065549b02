/*
 * Adds one process method over source and destination TypeRefs, a data list and options, returning
 * a Processor.
 */
package app.callbacks;

import app.core.ProcessorBase;
import app.options.ProcessingOptions;

import java.util.ArrayList;

import typeref.TypeRef;

public interface Processor extends ProcessorBase {
    Processor process(TypeRef source, ArrayList data, TypeRef destination, ProcessingOptions options);
}
