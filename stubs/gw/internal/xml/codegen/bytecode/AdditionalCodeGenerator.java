// Stand-in for the outside XML framework: adds members to a class being generated and returns any extra files.
package gw.internal.xml.codegen.bytecode;

import gw.internal.xml.codegen.GeneratedFileInfo;

import java.util.Collections;
import java.util.List;

import org.objectweb.asm.ClassVisitor;

public interface AdditionalCodeGenerator {
  AdditionalCodeGenerator NO_OP = cw -> Collections.emptyList();

  List<GeneratedFileInfo> generate(ClassVisitor cw);
}
