/*
 * Emits JVM bytecode through ASM for the extra members of a generated GX index class and, when
 * labels exist, a companion Label enum written as a separate class file. A caller configures an
 * instance with the chained setters, then calls generate with the class visitor of the index
 * class. generate adds deprecated marshalling constructors and three accessors that delegate to
 * GxElementAdditionalData for the element. It then adds either static create factories or a Gosu
 * enhancement file from GxIndexEnhancementGenerator. Factories and constructors get their
 * descriptors and generic signatures from two shared helpers, so each create overload calls a
 * constructor built with the same flags.
 */
package gw.internal.xml.gx;

import gw.api.gx.GXOptions;
import gw.internal.xml.codegen.GeneratedFileInfo;
import gw.internal.xml.codegen.bytecode.AdditionalCodeGenerator;
import gw.internal.xml.codegen.bytecode.AnnotationUtils;
import gw.internal.xml.codegen.bytecode.ByteCodeUtils;
import gw.internal.xml.codegen.bytecode.ClassDefinitionUtils;
import gw.internal.xml.portabletype.PortableTypeSystem;
import gw.internal.xml.util.ArgCheck;
import gw.xml.TypeRef;
import gw.xml.XmlElement;
import gw.xml.gx.GxModelExceptionBlock;
import gw.xml.gx.PropertyLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Type;

import static gw.internal.xml.codegen.bytecode.ClassDefinitionUtils.getInternalName;
import static gw.internal.xml.codegen.bytecode.ClassDefinitionUtils.getMethodDescriptor;
import static gw.internal.xml.codegen.bytecode.ClassDefinitionUtils.getTypeDescriptor;
import static gw.internal.xml.codegen.bytecode.ClassDefinitionUtils.getTypeSignature;
import static org.objectweb.asm.Opcodes.*;

/**
 * A class to create a java index type based on the xml index.
 */
public class GxIndexBytecodeGenerator implements AdditionalCodeGenerator {
  /**
   * Class name of the index being generated; it is turned into an internal name for owner
   * references, and "$Label" is appended to it to name the enum.
   */
  private String _name;
  /**
   * Label names that become enum constants besides the default label; it must be set before
   * generate, and an empty set suppresses both the enum file and its inner-class entry.
   */
  private Set<String> _labels;
  /**
   * String that every Label constant's getModel returns as a constant.
   */
  private String _model;
  /**
   * When true, generate also emits the overloads without labels and the overloads with
   * throughLabels, for constructors and factories alike.
   */
  private boolean _modelHierarchyHasLabels;
  /**
   * Root type name: the declared type of the create parameter and the name handed to the runtime
   * assignability check in each constructor.
   */
  private String _rootTypeName;
  /**
   * Chooses between a Gosu enhancement file and static create methods on the index class; only one
   * of the two is produced.
   */
  private boolean _generateGosuEnhancement = false;

  /**
   * Each setter returns this so the generator can be configured in one chained expression before
   * generate reads the fields.
   */
  public GxIndexBytecodeGenerator setName(String name) {
    _name = name;
    return this;
  }

  public GxIndexBytecodeGenerator setLabels(Set<String> labels) {
    _labels = labels;
    return this;
  }

  public GxIndexBytecodeGenerator setModel(String model) {
    _model = model;
    return this;
  }

  public GxIndexBytecodeGenerator setModelHierarchyHasLabels(boolean modelHierarchyHasLabels) {
    _modelHierarchyHasLabels = modelHierarchyHasLabels;
    return this;
  }

  public GxIndexBytecodeGenerator setRootTypeName(String rootTypeName) {
    _rootTypeName = rootTypeName;
    return this;
  }
  
  public GxIndexBytecodeGenerator setGenerateGosuEnhancement(boolean generateGosuEnhancement) {
    _generateGosuEnhancement = generateGosuEnhancement;
    return this;
  }

  /**
   * Writes members into cw and returns any extra class or source files to emit, which is empty
   * when there are no labels and no enhancement; with labels in the hierarchy six constructors are
   * made (two base, two without labels, two with throughLabels), otherwise two, and the create
   * methods follow the same count.
   */
  public List<GeneratedFileInfo> generate(ClassVisitor cw) {
    final String internalName = getInternalName(_name);

    // Records the Label inner class on the index side too, matching the InnerClasses entry that
    // generateLabelClass writes into the enum itself.
    if (!_labels.isEmpty()) {
      String labelEnumName = _name + "$Label";
      String labelEnumInternalName = getInternalName(labelEnumName);
      cw.visitInnerClass(labelEnumInternalName, internalName, "Label", ACC_PUBLIC + ACC_STATIC + ACC_ENUM + ACC_FINAL);
    }

    // The constructor without GXOptions
    createCompatibilityGxConstructor(cw, false, _modelHierarchyHasLabels, false);
    // The constructor with GXOptions
    createCompatibilityGxConstructor(cw, true, _modelHierarchyHasLabels, false);

    // The first pair above already carries labels here, so the label-free pair and the
    // throughLabels pair never duplicate a descriptor.
    if (_modelHierarchyHasLabels) {
      // Overloads without labels
      createCompatibilityGxConstructor(cw, false, false, false);
      createCompatibilityGxConstructor(cw, true, false, false);
      // Overloads with throughLabels
      createCompatibilityGxConstructor(cw, false, _modelHierarchyHasLabels, true);
      createCompatibilityGxConstructor(cw, true, _modelHierarchyHasLabels, true);
    }

    defineShouldSendMethod(cw);
    defineGetHasExceptionsMethod(cw);
    defineEachExceptionMethod(cw);

    List<GeneratedFileInfo> files = new ArrayList<>();
    // The enhancement takes the place of the static create methods.
    if (_generateGosuEnhancement) {
      GeneratedFileInfo enhancementFile = new GxIndexEnhancementGenerator(_name, _rootTypeName, _modelHierarchyHasLabels).generate(); 
      files.add(enhancementFile);
    } else {
      // The static constructors
      createGxFactoryMethod(cw, false, _modelHierarchyHasLabels, false);
      // The static constructor with GXOptions
      createGxFactoryMethod(cw, true, _modelHierarchyHasLabels, false);

      if (_modelHierarchyHasLabels) {
        createGxFactoryMethod(cw, false, false, false);
        createGxFactoryMethod(cw, true, false, false);
        
        createGxFactoryMethod(cw, false, _modelHierarchyHasLabels, true);
        createGxFactoryMethod(cw, true, _modelHierarchyHasLabels, true);
      }
    }

    // The enum goes out as its own file because it is a separate class from the one cw is writing.
    if (!_labels.isEmpty()) {
      files.add(generateLabelClass());
    }

    return files;
  }

  /**
   * Generated body is GxElementAdditionalData.forNode(this).executeForEachError(block), with slot
   * 0 the element and slot 1 the block.
   */
  private void defineEachExceptionMethod(ClassVisitor cw) {
    MethodVisitor mv = cw.visitMethod(ACC_PUBLIC + ACC_FINAL, "eachException", getMethodDescriptor(void.class, GxModelExceptionBlock.class), null, null);
    mv.visitCode();

    mv.visitVarInsn(ALOAD, 0);
    mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(GxElementAdditionalData.class),
        "forNode", getMethodDescriptor(GxElementAdditionalData.class, XmlElement.class), false);
    mv.visitVarInsn(ALOAD, 1);
    mv.visitMethodInsn(INVOKEVIRTUAL, Type.getInternalName(GxElementAdditionalData.class),
        "executeForEachError", getMethodDescriptor(void.class, GxModelExceptionBlock.class), false);

    mv.visitInsn(RETURN);

    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * Generated body returns GxElementAdditionalData.forNode(this).hasExceptions() for the element.
   */
  private void defineGetHasExceptionsMethod(ClassVisitor cw) {
    MethodVisitor mv = cw.visitMethod(ACC_PUBLIC + ACC_FINAL, "get$HasExceptions", getMethodDescriptor(boolean.class), null, null);
    mv.visitCode();

    mv.visitVarInsn(ALOAD, 0);
    mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(GxElementAdditionalData.class),
        "forNode", getMethodDescriptor(GxElementAdditionalData.class, XmlElement.class), false);
    mv.visitMethodInsn(INVOKEVIRTUAL, Type.getInternalName(GxElementAdditionalData.class),
        "hasExceptions", getMethodDescriptor(boolean.class), false);

    mv.visitInsn(IRETURN);

    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * Generated body calls getShouldSend on the element's additional data and unboxes the Boolean
   * with booleanValue, because the method is declared to return a primitive boolean.
   */
  private void defineShouldSendMethod(ClassVisitor cw) {
    MethodVisitor mv = cw.visitMethod(ACC_PUBLIC + ACC_FINAL, "get$ShouldSend", getMethodDescriptor(boolean.class), null, null);
    mv.visitCode();

    mv.visitVarInsn(ALOAD, 0);
    mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(GxElementAdditionalData.class),
        "forNode", getMethodDescriptor(GxElementAdditionalData.class, XmlElement.class), false);
    mv.visitMethodInsn(INVOKEVIRTUAL, Type.getInternalName(GxElementAdditionalData.class),
        "getShouldSend", getMethodDescriptor(Boolean.class), false);
    mv.visitMethodInsn(INVOKEVIRTUAL, Type.getInternalName(Boolean.class),
        "booleanValue", getMethodDescriptor(boolean.class), false);

    mv.visitInsn(IRETURN);

    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * Binds the static overload to this generator's type name and root type name.
   */
  private void createGxFactoryMethod(ClassVisitor cw, boolean includeGxOptions, boolean includeLabels, boolean includeThroughLabels) {
    createGxFactoryMethod(cw, includeGxOptions, includeLabels, includeThroughLabels, _name, _rootTypeName);
  }
  
  /**
   * Slots start at 0 because create is static: slot 0 holds the root object, then options, labels
   * and throughLabels each take the next slot only if included; for example, options off and
   * labels plus throughLabels on give labelsIndex 1 and throughLabelsIndex 2.
   */
  static void createGxFactoryMethod(ClassVisitor cw, boolean includeGxOptions, boolean includeLabels, boolean includeThroughLabels, String typeName, String rootTypeName) {
    int gxOptionsIndex = 1;
    int labelsIndex = includeGxOptions ? gxOptionsIndex + 1 : gxOptionsIndex;
    int throughLabelsIndex = includeLabels ? labelsIndex + 1 : labelsIndex;
    String typeDescriptor = ClassDefinitionUtils.getTypeDescriptor(typeName);
    // The descriptor takes the root type as its first parameter and returns the index type, so
    // callers get a typed factory.
    String descriptor = getCreationMethodDescription(ClassDefinitionUtils.getTypeDescriptor(rootTypeName), includeGxOptions, includeLabels, includeThroughLabels, typeDescriptor);
    String signature = getCreationMethodSignature(ClassDefinitionUtils.getTypeDescriptor(rootTypeName), includeGxOptions, includeLabels, includeThroughLabels, typeDescriptor);
    MethodVisitor mv = cw.visitMethod(ACC_STATIC + ACC_PUBLIC, "create", descriptor, signature, null);
    mv.visitCode();
    String internalName = ClassDefinitionUtils.getInternalName(typeName);
    // DUP leaves one reference for the constructor call and one to return.
    mv.visitTypeInsn(NEW, internalName);
    mv.visitInsn(DUP);
    mv.visitVarInsn(ALOAD, 0);
    if (includeGxOptions) {
      mv.visitVarInsn(ALOAD, gxOptionsIndex);
    }
    if (includeLabels) {
      mv.visitVarInsn(ALOAD, labelsIndex);
    }
    if (includeThroughLabels) {
      mv.visitVarInsn(ALOAD, throughLabelsIndex);
    }
    // The constructor's first parameter is Object, so the call must use the Object-based
    // descriptor with the same flags, or it would not link to any emitted constructor.
    String constructorDescriptor = getCreationMethodDescription(Type.getDescriptor(Object.class), includeGxOptions, includeLabels, includeThroughLabels, "V");
    mv.visitMethodInsn(INVOKESPECIAL, internalName, "<init>", constructorDescriptor, false);
    mv.visitInsn(ARETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * Constructor slots are 0 for this and 1 for the object to marshal, then options, labels and
   * throughLabels as included.
   */
  private void createCompatibilityGxConstructor(ClassVisitor cw, boolean includeGxOptions, boolean includeLabels, boolean includeThroughLabels) {
    // Deprecated constructor that marshals the given object into this element

    int gxOptionsIndex = 2;
    // Example: options off and labels on keep labelsIndex at 2 and make throughLabelsIndex 3.
    int labelsIndex = includeGxOptions ? gxOptionsIndex + 1 : gxOptionsIndex;
    int throughLabelsIndex = includeLabels ? labelsIndex + 1 : labelsIndex;

    String description = getCreationMethodDescription(Type.getDescriptor(Object.class), includeGxOptions, includeLabels, includeThroughLabels, "V");
    String signature = getCreationMethodSignature(Type.getDescriptor(Object.class), includeGxOptions, includeLabels, includeThroughLabels, "V");
    MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, "<init>", description, signature, null);

    // Each of these constructors carries @Deprecated.
    AnnotationUtils.defineAnnotation(mv, Deprecated.class);

    mv.visitCode();
    mv.visitVarInsn(ALOAD, 0);
    // Runs the index class's own no-argument constructor first, so that constructor must exist and
    // the element is built before the checks and marshalling.
    mv.visitMethodInsn(INVOKESPECIAL, getInternalName(_name), "<init>", ClassDefinitionUtils.getMethodDescriptor(void.class), false);

    // Fails fast with the runtime type check before any argument is used.
    addParameterTypeCheck(mv, _rootTypeName);

    // The literal names are passed to ArgCheck.notNull alongside each collection for its failure
    // report.
    if (includeLabels) {
      // labels param
      mv.visitVarInsn(ALOAD, labelsIndex);
      mv.visitLdcInsn("labels");
      mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(ArgCheck.class), "notNull",
          getMethodDescriptor(void.class, Object.class, String.class), false);
    }
    if (includeThroughLabels) {
      // throughLabels param
      mv.visitVarInsn(ALOAD, throughLabelsIndex);
      mv.visitLdcInsn("throughLabels");
      mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(ArgCheck.class), "notNull",
          getMethodDescriptor(void.class, Object.class, String.class), false);
    }

    // Pushes marshal's arguments in order (object, this element, options, labels, throughLabels),
    // putting null in every position the overload leaves out, so one runtime entry point serves
    // every shape.
    mv.visitVarInsn(ALOAD, 1);
    mv.visitVarInsn(ALOAD, 0);
    if (includeGxOptions) {
      mv.visitVarInsn(ALOAD, gxOptionsIndex);
    } else {
      mv.visitInsn(ACONST_NULL);
    }
    if (includeLabels) {
      mv.visitVarInsn(ALOAD, labelsIndex);
    } else {
      mv.visitInsn(ACONST_NULL);
    }
    if (includeThroughLabels) {
      mv.visitVarInsn(ALOAD, throughLabelsIndex);
    } else {
      mv.visitInsn(ACONST_NULL);
    }

    mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(GxRuntime.class), "marshal",
        getMethodDescriptor(void.class, Object.class, XmlElement.class, GXOptions.class, Collection.class, Collection.class), false);
    mv.visitInsn(RETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * Pushes the root type name, then the argument in slot 1, and calls
   * PortableTypeSystem.throwIfNotAssignable; the name is read from _rootTypeName.
   */
  private void addParameterTypeCheck(MethodVisitor mv, String typeName) {
    mv.visitLdcInsn(_rootTypeName);
    mv.visitVarInsn(ALOAD, 1);
    mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(PortableTypeSystem.class), "throwIfNotAssignable",
        getMethodDescriptor(void.class, String.class, Object.class), false);
  }

  /**
   * Builds a raw JVM descriptor; for example, an Object root with options and labels gives
   * "(Ljava/lang/Object;Lgw/api/gx/GXOptions;Ljava/util/Collection;)V".
   */
  private static String getCreationMethodDescription(String rootTypeDescriptor, boolean includeGxOptions, boolean includeLabels, boolean includeThroughLabels, String returnTypeSignature) {
    String description = "(" + rootTypeDescriptor;
    if (includeGxOptions) {
      description += Type.getDescriptor(GXOptions.class);
    }
    if (includeLabels) {
      description += Type.getDescriptor(Collection.class);
    }
    if (includeThroughLabels) {
      description += Type.getDescriptor(Collection.class);
    }
    description += ")" + returnTypeSignature;
    return description;
  }

  /**
   * Same layout as the descriptor, but labels become Collection<+PropertyLabel>, a wildcard bound,
   * and throughLabels a Collection parameterised with String, so generic-aware callers see element
   * types.
   */
  private static String getCreationMethodSignature(String rootTypeDescriptor, boolean includeGxOptions, boolean includeLabels, boolean includeThroughLabels, String returnTypeSignature) {
    String description = "(" + rootTypeDescriptor;
    if (includeGxOptions) {
      description += Type.getDescriptor(GXOptions.class);
    }
    if (includeLabels) {
      description += 'L' + Type.getInternalName(java.util.Collection.class) + "<+" + Type.getDescriptor(PropertyLabel.class) + ">;";
    }
    if (includeThroughLabels) {
      description += ClassDefinitionUtils.getTypeSignature(TypeRef.COLLECTION.parameterize(TypeRef.STRING));
    }
    description += ")" + returnTypeSignature;
    return description;
  }

  /**
   * Builds the Label enum as a standalone class that implements PropertyLabel and has the members
   * a compiled Java enum carries.
   */
  private GeneratedFileInfo generateLabelClass() {
    // Capacity includes the one extra slot for the default label.
    List<String> allLabels = new ArrayList<>(_labels.size() + 1);
    allLabels.addAll(_labels);
    // Sorting before inserting the default gives it ordinal 0 and alphabetical order for the rest;
    // for example, labels {"b","a"} yield [default, a, b] with ordinals 0, 1 and 2.
    allLabels.sort(Comparator.naturalOrder());
    allLabels.add(0, GxIndex.DEFAULT_LABEL);

    ClassVisitor cw = ClassDefinitionUtils.newClassWriter();
    String labelEnumName = _name + "$Label";
    TypeRef labelEnumTypeRef = TypeRef.parse(labelEnumName);
    // The class signature declares Enum<Label> as superclass plus the PropertyLabel interface, and
    // the flags mark it as a public final enum.
    cw.visit(V1_8, ACC_PUBLIC + ACC_FINAL + ACC_SUPER + ACC_ENUM, getInternalName(labelEnumName), getTypeSignature(TypeRef.ENUM.parameterize(labelEnumTypeRef)) + Type.getDescriptor(PropertyLabel.class),
        Type.getInternalName(Enum.class), new String[]{Type.getInternalName(PropertyLabel.class)});
    // Currently a no-op hook; see the method body.
    defineGeneratedAnnotation(cw);


    String internalLabelEnumName = getInternalName(labelEnumTypeRef);
    // The InnerClasses entry names the index class as outer, so the enum is seen as its nested
    // Label type.
    cw.visitInnerClass(internalLabelEnumName, getInternalName(_name), "Label", ACC_PUBLIC + ACC_STATIC + ACC_ENUM + ACC_FINAL);

    // One public static final enum field per label, named by the label text itself.
    allLabels.forEach(label -> {
      FieldVisitor fv1 = cw.visitField(ACC_PUBLIC + ACC_STATIC + ACC_FINAL + ACC_ENUM, label, getTypeDescriptor(labelEnumName), null, null);
      fv1.visitEnd();
    });

    TypeRef labelArray = labelEnumTypeRef.getArrayType();

    // Synthetic array backing values(), filled in the static initializer.
    FieldVisitor fv = cw.visitField(ACC_PRIVATE + ACC_STATIC + ACC_FINAL + ACC_SYNTHETIC, "$VALUES", getTypeDescriptor(labelArray), null, null);
    fv.visitEnd(); 

    defineValuesMethod(cw, labelEnumName, labelArray);
    defineValueOfMethod(cw, labelEnumTypeRef, internalLabelEnumName);
    defineConstructor(cw);
    defineGetModelMethod(cw);
    defineGetValueMethod(cw, internalLabelEnumName);
    defineStaticInitializer(allLabels, cw, labelEnumTypeRef, internalLabelEnumName);

    cw.visitEnd();

    return ClassDefinitionUtils.toFile(cw, labelEnumName);
  }

  private void defineGeneratedAnnotation(ClassVisitor cw) {
    // No annotation is generated
  }

  /**
   * The static initializer creates each constant, then builds $VALUES from them.
   */
  private void defineStaticInitializer(List<String> allLabels, ClassVisitor cw, TypeRef labelEnumTypeRef, String internalLabelEnumName) {
    MethodVisitor mv;
    mv = cw.visitMethod(ACC_STATIC, "<clinit>", ClassDefinitionUtils.getMethodDescriptor(void.class), null, null);
    mv.visitCode();

    // Constant i gets the label as its name and i as its ordinal, so ordinals follow the allLabels
    // order.
    for (int i = 0; i < allLabels.size(); i++) {
      mv.visitTypeInsn(NEW, internalLabelEnumName);
      mv.visitInsn(DUP);
      String label = allLabels.get(i);
      mv.visitLdcInsn(label);
      ByteCodeUtils.pushValue(mv, i);
      mv.visitMethodInsn(INVOKESPECIAL, internalLabelEnumName, "<init>", ClassDefinitionUtils.getMethodDescriptor(void.class, String.class, int.class), false);
      mv.visitFieldInsn(PUTSTATIC, internalLabelEnumName, label, ClassDefinitionUtils.getTypeDescriptor(labelEnumTypeRef));
    }

    // The constants are stored before this point because the array loop reads each one back with
    // GETSTATIC.
    ByteCodeUtils.pushValue(mv, allLabels.size());
    mv.visitTypeInsn(ANEWARRAY, internalLabelEnumName);
    for (int i = 0; i < allLabels.size(); i++) {
      mv.visitInsn(DUP);
      ByteCodeUtils.pushValue(mv, i);
      mv.visitFieldInsn(GETSTATIC, internalLabelEnumName, allLabels.get(i), ClassDefinitionUtils.getTypeDescriptor(labelEnumTypeRef));
      mv.visitInsn(AASTORE);
    }
    mv.visitFieldInsn(PUTSTATIC, internalLabelEnumName, "$VALUES", ClassDefinitionUtils.getTypeDescriptor(labelEnumTypeRef.getArrayType()));
    mv.visitInsn(RETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * getValue returns the constant's enum name, which is the label text.
   */
  private void defineGetValueMethod(ClassVisitor cw, String internalLabelEnumName) {
    MethodVisitor mv;
    mv = cw.visitMethod(ACC_PUBLIC, "getValue", ClassDefinitionUtils.getMethodDescriptor(String.class), null, null);
    mv.visitCode();
    mv.visitVarInsn(ALOAD, 0);
    mv.visitMethodInsn(INVOKEVIRTUAL, internalLabelEnumName, "name", ClassDefinitionUtils.getMethodDescriptor(String.class), false);
    mv.visitInsn(ARETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * getModel returns the _model string fixed at generation time, the same for every constant.
   */
  private void defineGetModelMethod(ClassVisitor cw) {
    MethodVisitor mv;
    mv = cw.visitMethod(ACC_PUBLIC, "getModel", ClassDefinitionUtils.getMethodDescriptor(String.class), null, null);
    mv.visitCode();
    mv.visitLdcInsn(_model);
    mv.visitInsn(ARETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * Private constructor that passes the name and ordinal on to Enum(String, int), as the static
   * initializer's calls require.
   */
  private void defineConstructor(ClassVisitor cw) {
    MethodVisitor mv;
    mv = cw.visitMethod(ACC_PRIVATE, "<init>", ClassDefinitionUtils.getMethodDescriptor(void.class, String.class, int.class), ClassDefinitionUtils.getMethodDescriptor(void.class), null);
    mv.visitCode();
    mv.visitVarInsn(ALOAD, 0);
    mv.visitVarInsn(ALOAD, 1);
    mv.visitVarInsn(ILOAD, 2);
    mv.visitMethodInsn(INVOKESPECIAL, Type.getInternalName(Enum.class), "<init>", ClassDefinitionUtils.getMethodDescriptor(void.class, String.class, int.class), false);
    mv.visitInsn(RETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * valueOf delegates to Enum.valueOf with this enum's class literal and casts the result back to
   * the Label type.
   */
  private void defineValueOfMethod(ClassVisitor cw, TypeRef labelEnumTypeRef, String internalLabelEnumName) {
    MethodVisitor mv;
    mv = cw.visitMethod(ACC_PUBLIC | ACC_STATIC, "valueOf", ClassDefinitionUtils.getMethodDescriptor(labelEnumTypeRef, TypeRef.STRING), null, null);
    mv.visitCode();
    mv.visitLdcInsn(Type.getType(ClassDefinitionUtils.getTypeDescriptor(labelEnumTypeRef)));
    mv.visitVarInsn(ALOAD, 0);
    mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(Enum.class), "valueOf", ClassDefinitionUtils.getMethodDescriptor(TypeRef.ENUM, TypeRef.CLASS, TypeRef.STRING), false);
    mv.visitTypeInsn(CHECKCAST, internalLabelEnumName);
    mv.visitInsn(ARETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }

  /**
   * values returns a clone of $VALUES, so callers cannot alter the shared array.
   */
  private void defineValuesMethod(ClassVisitor cw, String labelEnumName, TypeRef labelArray) {
    MethodVisitor mv;
    mv = cw.visitMethod(ACC_PUBLIC | ACC_STATIC, "values", ClassDefinitionUtils.getMethodDescriptor(labelArray), null, null);
    mv.visitCode();
    mv.visitFieldInsn(GETSTATIC, ClassDefinitionUtils.getInternalName(labelEnumName), "$VALUES", ClassDefinitionUtils.getTypeDescriptor(labelArray));
    mv.visitMethodInsn(INVOKEVIRTUAL, ClassDefinitionUtils.getTypeDescriptor(labelArray), "clone", ClassDefinitionUtils.getMethodDescriptor(Object.class), false);
    mv.visitTypeInsn(CHECKCAST, ClassDefinitionUtils.getTypeDescriptor(labelArray));
    mv.visitInsn(ARETURN);
    mv.visitMaxs(-1, -1);
    mv.visitEnd();
  }
}
