package gw.xsd.config.gx;

import gw.internal.xml.XmlElementInternals;
import gw.internal.xml.XmlElementState;
import gw.internal.xml.XmlElementTypeDataImpl;
import gw.internal.xml.XmlTypeInstanceTypeDataImpl;
import gw.internal.xml.codegen.bytecode.InitTypeLockingLazyVar;
import gw.internal.xml.util.LockingLazyVar;
import gw.lang.Autocreate;
import gw.lang.Autoinsert;
import gw.lang.SimplePropertyProcessing;
import gw.xml.XmlElement;
import gw.xml.XmlElementTypeData;
import gw.xml.XmlNamespace;
import gw.xml.XmlParseOptions;
import gw.xml.XmlTypeInstanceTypeData;
import gw.xml.annotation.SuperTypeData;
import gw.xsd.config.gx.anonymous.elements.GxModel_Includes;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.annotation.Generated;
import javax.xml.namespace.QName;

@Generated(value = "gw.xml.codegen.XmlCodeGenerator")
@SimplePropertyProcessing
@SuperTypeData({})
public final class GxModel
    extends XmlElement {

  public static final QName $QNAME = new QName("http://guidewire.com/gx", "gx-model", "");

  public static final XmlNamespace $NAMESPACE = new XmlNamespace("http://guidewire.com/gx", "");

  public static final QName $ELEMENT_QNAME_Includes = new QName("http://guidewire.com/gx", "includes", "");

  public static final QName $ATTRIBUTE_QNAME_Type = new QName("", "type", "");

  private static final LockingLazyVar<XmlElementTypeDataImpl> TYPE = new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.GxModel", "gw.xsd.config.gx", false);

  private static final LockingLazyVar<XmlTypeInstanceTypeDataImpl> TYPEINSTANCETYPE = new InitTypeLockingLazyVar(util.SchemaAccess, "gw.xsd.config.gx.anonymous.types.complex.GxModel", "gw.xsd.config.gx", false);

  public final gw.xsd.config.gx.anonymous.types.complex.GxModel get$TypeInstance() {
    return (gw.xsd.config.gx.anonymous.types.complex.GxModel)super.get$TypeInstance().cast(gw.xsd.config.gx.anonymous.types.complex.GxModel.class);
  }

  public static XmlTypeInstanceTypeData getDefaultTypeInstanceTypeData() {
    return (XmlTypeInstanceTypeDataImpl) TYPEINSTANCETYPE.get();
  }

  public final void set$TypeInstance(final gw.xsd.config.gx.anonymous.types.complex.GxModel gx_model) {
    _state.setTypeInstance(gx_model);
  }

  public static GxModel parse(final byte[] theBytes) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theBytes, null).cast(GxModel.class);
  }

  public static GxModel parse(final byte[] theBytes, final XmlParseOptions Options) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theBytes, Options).cast(GxModel.class);
  }

  public static GxModel parse(final File theFile) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theFile, null).cast(GxModel.class);
  }

  public static GxModel parse(final File theFile, final XmlParseOptions Options) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theFile, Options).cast(GxModel.class);
  }

  public static GxModel parse(final InputStream theStream) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theStream, null).cast(GxModel.class);
  }

  public static GxModel parse(final InputStream theStream, final XmlParseOptions Options) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theStream, Options).cast(GxModel.class);
  }

  public static GxModel parse(final Reader theReader) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theReader, null).cast(GxModel.class);
  }

  public static GxModel parse(final Reader theReader, final XmlParseOptions Options) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theReader, Options).cast(GxModel.class);
  }

  public static GxModel parse(final String theString) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theString, null).cast(GxModel.class);
  }

  public static GxModel parse(final String theString, final XmlParseOptions Options) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theString, Options).cast(GxModel.class);
  }

  public static GxModel parse(final URL theUrl) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theUrl, null).cast(GxModel.class);
  }

  public static GxModel parse(final URL theUrl, final XmlParseOptions Options) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), theUrl, Options).cast(GxModel.class);
  }

  public static GxModel parse(final Path thePath) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), thePath, null).cast(GxModel.class);
  }

  public static GxModel parse(final Path thePath, final XmlParseOptions Options) {
    return (GxModel) XmlElementInternals.instance().cg_parse(TYPE.get(), thePath, Options).cast(GxModel.class);
  }

  public static XmlElementTypeData asTypeData() {
    return TYPE.get();
  }

  public final Class<? extends GxModel> get$Class() {
    return (Class<? extends GxModel>)this.getClass();
  }

  public GxModel() {
    this(new gw.xsd.config.gx.anonymous.types.complex.GxModel());
  }

  public GxModel(gw.xsd.config.gx.anonymous.types.complex.GxModel _gxmodel) {
    super(-454135196, $QNAME, TYPE.get(), (XmlTypeInstanceTypeDataImpl) TYPEINSTANCETYPE.get(), _gxmodel);
  }

  private GxModel(XmlElementState state) {
    super(-454135196, state);
  }

  public final void setIncludes(GxModel_Includes _gxmodel_includes) {
    TYPEINSTANCETYPE.get().setPropertyValue(get$TypeInstance(), "_Includes", _gxmodel_includes);
  }

  public final void setType(String _gxmodel_type) {
    TYPEINSTANCETYPE.get().setPropertyValue(get$TypeInstance(), "_Type", _gxmodel_type);
  }

  @Autocreate(Callable.class)
  @Autoinsert()
  public final GxModel_Includes getIncludes() {
    return (GxModel_Includes) TYPEINSTANCETYPE.get().getPropertyValue(get$TypeInstance(), "_Includes");
  }

  @Autocreate(Callable.class)
  @Autoinsert()
  public final String getType() {
    return (String) TYPEINSTANCETYPE.get().getPropertyValue(get$TypeInstance(), "_Type");
  }
}
