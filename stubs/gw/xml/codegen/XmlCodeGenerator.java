// Stand-in for the outside XML framework: makes a class per element type data of each schema
// index of a module, extending XmlElement with a public no-arg constructor bound to its type data.
// Bytecode mode (ASM) defines the classes, with what the index's AdditionalCodeGenerator adds, in a
// class loader that TypeRef resolves names through; source mode (the module generates sources)
// writes Java source, with the body that the index appends. All output comes back as files.
package gw.xml.codegen;

import gw.internal.xml.SchemaIndex;
import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.codegen.CodegenRuntimeSupport;
import gw.internal.xml.codegen.GeneratedFileInfo;
import gw.internal.xml.codegen.bytecode.ClassDefinitionUtils;
import gw.internal.xml.codegen.deprecated.CodegenWriter;
import gw.internal.xml.codegen.deprecated.DeprecatedCodegenUtil;
import gw.internal.xml.module.SchemaResource;
import gw.internal.xml.module.XmlModule;
import gw.internal.xml.util.ClassUtil;
import gw.xml.TypeRef;
import gw.xml.XmlElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class XmlCodeGenerator {
  private static final String SUPER_CONSTRUCTOR = "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V";

  public static List<GeneratedFileInfo> generate(XmlModule module) {
    List<GeneratedFileInfo> files = new ArrayList<>();
    for (SchemaResource resource : module.getSchemaResources()) {
      SchemaIndex index = resource.getSchemaIndex();
      for (XmlElementTypeDataImpl typeData : index.getElementTypeDatas()) {
        if (module.generateXmlSources()) {
          files.add(generateSource(module, index, typeData, files));
        } else {
          files.add(generateClass(module, index, typeData, files));
        }
      }
    }
    if (!module.generateXmlSources()) {
      TypeRef.addClassLoader(new GeneratedClassLoader(files));
    }
    return files;
  }

  private static GeneratedFileInfo generateClass(XmlModule module, SchemaIndex index, XmlElementTypeDataImpl typeData, List<GeneratedFileInfo> files) {
    ClassWriter cw = ClassDefinitionUtils.newClassWriter();
    String internalName = ClassDefinitionUtils.getInternalName(typeData.getName());
    String superName = Type.getInternalName(XmlElement.class);
    cw.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC + Opcodes.ACC_SUPER, internalName, null, superName, null);
    MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
    mv.visitCode();
    mv.visitVarInsn(Opcodes.ALOAD, 0);
    mv.visitLdcInsn(module.getName());
    mv.visitLdcInsn(index.getPackageName());
    mv.visitLdcInsn(typeData.getName());
    mv.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", SUPER_CONSTRUCTOR, false);
    mv.visitInsn(Opcodes.RETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
    files.addAll(index.generateAdditionalCode(typeData).generate(cw));
    cw.visitEnd();
    return ClassDefinitionUtils.toFile(cw, typeData.getName());
  }

  private static GeneratedFileInfo generateSource(XmlModule module, SchemaIndex index, XmlElementTypeDataImpl typeData, List<GeneratedFileInfo> files) {
    String simpleName = ClassUtil.getNameNoPackage(typeData.getName());
    CodegenWriter out = new CodegenWriter();
    out.println("package " + ClassUtil.getPackage(typeData.getName()) + ";");
    out.println();
    DeprecatedCodegenUtil.addCommonClassAnnotations(out);
    out.println("public class " + simpleName + " extends " + XmlElement.class.getName() + " {");
    out.println();
    out.println("  public " + simpleName + "() {");
    out.println("    super(\"" + module.getName() + "\", \"" + index.getPackageName() + "\", \"" + typeData.getName() + "\");");
    out.println("  }");
    index.generateAdditionalCode(typeData, files, out);
    out.println("}");
    return new GeneratedFileInfo(out.buildResult().getBytes(StandardCharsets.UTF_8),
        CodegenRuntimeSupport.generateClassFilePath(typeData.getName(), "java"), GeneratedFileInfo.Type.SOURCE);
  }

  private static class GeneratedClassLoader extends ClassLoader {
    private final Map<String, byte[]> _classes = new HashMap<>();

    GeneratedClassLoader(List<GeneratedFileInfo> files) {
      super(XmlCodeGenerator.class.getClassLoader());
      for (GeneratedFileInfo file : files) {
        if (file.getType() == GeneratedFileInfo.Type.CLASS) {
          String path = file.getPath();
          _classes.put(path.substring(0, path.length() - ".class".length()).replace('/', '.'), file.getBytes());
        }
      }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
      byte[] bytes = _classes.get(name);
      if (bytes == null) {
        throw new ClassNotFoundException(name);
      }
      return defineClass(name, bytes, 0, bytes.length);
    }
  }
}
